package com.syledex.english;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.syledex.english";
	public static final String BUILD_TYPE = "release";
	public static final int VERSION_CODE = 14;
	public static final String VERSION_NAME = "1.1.1";
}
