/*
 * Shared string keys and fixed values for preferences, intent extras, quiz categories and grades,
 * and the site address. GameActivity reads the extras, the preferences keys and BASE_URL from
 * here.
 */
package com.syledex.english

object AppConstants {

    // ── SharedPreferences ────────────────────────────────────
    const val PREFS_NAME = "syledex_prefs"
    /**
     * GameActivity reads this token from the PREFS_NAME store and sends it as the auth_token
     * cookie. If no token is stored, no cookie is set.
     */
    const val KEY_TOKEN = "auth_token"
    const val KEY_MEMBER_NAME = "member_name"

    // ── Intent Extras ────────────────────────────────────────
    const val EXTRA_GAME_URL = "extra_game_url"
    const val EXTRA_GAME_TITLE = "extra_game_title"
    const val EXTRA_CATEGORY = "extra_category"
    const val EXTRA_GRADE = "extra_grade"

    // ── カテゴリー ───────────────────────────────────────────
    const val CATEGORY_TOEIC = "TOEIC"
    const val CATEGORY_EIKEN = "EIKEN"

    // ── 英検グレード ─────────────────────────────────────────
    const val EIKEN_GRADE_5 = "GRADE_5"
    const val EIKEN_GRADE_4 = "GRADE_4"
    const val EIKEN_GRADE_3 = "GRADE_3"
    const val EIKEN_PRE_2 = "PRE_2"
    const val EIKEN_GRADE_2 = "GRADE_2"
    const val EIKEN_PRE_1 = "PRE_1"
    const val EIKEN_GRADE_1 = "GRADE_1"

    // ── その他の定数 ─────────────────────────────────────────
    const val BASE_URL = "https://www.learning-site.example/"
}
