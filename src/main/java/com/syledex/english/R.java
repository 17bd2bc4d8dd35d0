package com.syledex.english;

public final class R {
	private R() {
	}

	public static final class color {
		public static int accent_green = 0x7f050019;
		public static int bg_color = 0x7f050022;
		public static int divider_color = 0x7f05005b;
		public static int eiken_card_bg = 0x7f05005c;
		public static int eiken_text = 0x7f05005d;
		public static int input_bg = 0x7f050064;
		public static int input_stroke = 0x7f050065;
		public static int surface = 0x7f050301;
		public static int text_primary = 0x7f050308;
		public static int text_secondary = 0x7f050309;
		public static int toeic_card_bg = 0x7f05030a;
		public static int toeic_text = 0x7f05030b;

		private color() {
		}
	}

	public static final class drawable {
		public static int bg_input = 0x7f070079;
		public static int bg_widget_wide = 0x7f07007a;
		public static int ic_launcher_background = 0x7f070092;
		public static int ic_launcher_foreground = 0x7f070093;
		public static int ic_mascot_angry_background = 0x7f070097;
		public static int ic_mascot_early_background = 0x7f070098;
		public static int ic_mascot_fire_background = 0x7f070099;
		public static int ic_mascot_normal_background = 0x7f07009a;
		public static int ic_mascot_sad_background = 0x7f07009b;
		public static int ic_mascot_sleepy_background = 0x7f07009c;
		public static int ic_mascot_study_time_background = 0x7f07009d;

		private drawable() {
		}
	}

	public static final class id {
		public static int action_logout = 0x7f08003b;
		public static int btnBank = 0x7f080059;
		public static int btnGuest = 0x7f08005a;
		public static int btnLogin = 0x7f08005b;
		public static int btnPayPay = 0x7f08005c;
		public static int cardEiken = 0x7f08005f;
		public static int cardToeic = 0x7f080060;
		public static int etContactInfo = 0x7f0800a3;
		public static int etMemberNumber = 0x7f0800a4;
		public static int etName = 0x7f0800a5;
		public static int etPassword = 0x7f0800a6;
		public static int ivHomeMascot = 0x7f0800d4;
		public static int ivLogo = 0x7f0800d5;
		public static int progressBar = 0x7f08014d;
		public static int progressBarGame = 0x7f08014e;
		public static int rbEmail = 0x7f080153;
		public static int rbLine = 0x7f080154;
		public static int recyclerLevels = 0x7f080156;
		public static int rgContactMethod = 0x7f080159;
		public static int tvCardEmoji = 0x7f0801c5;
		public static int tvCardSubtitle = 0x7f0801c6;
		public static int tvCardTitle = 0x7f0801c7;
		public static int tvChevron = 0x7f0801c8;
		public static int tvError = 0x7f0801c9;
		public static int tvHomeMascotStatus = 0x7f0801ca;
		public static int tvLevelHeader = 0x7f0801cb;
		public static int tvLevelLabel = 0x7f0801cc;
		public static int tvLevelScore = 0x7f0801cd;
		public static int tvLevelSubheader = 0x7f0801ce;
		public static int tvLevelSubtitle = 0x7f0801cf;
		public static int tvLoginRedirect = 0x7f0801d0;
		public static int tvMessage = 0x7f0801d1;
		public static int tvWelcome = 0x7f0801d2;
		public static int tvWidgetStatus = 0x7f0801d3;
		public static int viewAccent = 0x7f0801d9;
		public static int webView = 0x7f0801e1;
		public static int widget_mascot_image = 0x7f0801e2;

		private id() {
		}
	}

	public static final class layout {
		public static int activity_game = 0x7f0b001c;
		public static int activity_home = 0x7f0b001d;
		public static int activity_level_list = 0x7f0b001e;
		public static int activity_login = 0x7f0b001f;
		public static int activity_paywall = 0x7f0b0020;
		public static int item_game_card = 0x7f0b0033;
		public static int item_level_row = 0x7f0b0034;
		public static int widget_mascot = 0x7f0b0072;
		public static int widget_mascot_tiny = 0x7f0b0073;
		public static int widget_mascot_wide = 0x7f0b0074;

		private layout() {
		}
	}

	public static final class menu {
		public static int menu_home = 0x7f0d0000;

		private menu() {
		}
	}

	public static final class mipmap {
		public static int ic_launcher = 0x7f0e0000;
		public static int ic_launcher_foreground = 0x7f0e0001;
		public static int ic_launcher_round = 0x7f0e0002;
		public static int ic_mascot_angry = 0x7f0e0003;
		public static int ic_mascot_angry_foreground = 0x7f0e0004;
		public static int ic_mascot_angry_round = 0x7f0e0005;
		public static int ic_mascot_early = 0x7f0e0006;
		public static int ic_mascot_early_foreground = 0x7f0e0007;
		public static int ic_mascot_early_round = 0x7f0e0008;
		public static int ic_mascot_fire = 0x7f0e0009;
		public static int ic_mascot_fire_foreground = 0x7f0e000a;
		public static int ic_mascot_fire_round = 0x7f0e000b;
		public static int ic_mascot_normal = 0x7f0e000c;
		public static int ic_mascot_normal_foreground = 0x7f0e000d;
		public static int ic_mascot_normal_round = 0x7f0e000e;
		public static int ic_mascot_sad = 0x7f0e000f;
		public static int ic_mascot_sad_foreground = 0x7f0e0010;
		public static int ic_mascot_sad_round = 0x7f0e0011;
		public static int ic_mascot_sleepy = 0x7f0e0012;
		public static int ic_mascot_sleepy_foreground = 0x7f0e0013;
		public static int ic_mascot_sleepy_round = 0x7f0e0014;
		public static int ic_mascot_study_time = 0x7f0e0015;
		public static int ic_mascot_study_time_foreground = 0x7f0e0016;
		public static int ic_mascot_study_time_round = 0x7f0e0017;

		private mipmap() {
		}
	}

	public static final class string {
		public static int app_name = 0x7f10001c;

		private string() {
		}
	}

	public static final class style {
		public static int Theme_SyledexEnglish = 0x7f110227;

		private style() {
		}
	}

	public static final class xml {
		public static int backup_rules = 0x7f130000;
		public static int data_extraction_rules = 0x7f130001;
		public static int widget_info = 0x7f130002;
		public static int widget_info_tiny = 0x7f130003;
		public static int widget_info_wide = 0x7f130004;

		private xml() {
		}
	}
}
