/*
 * Opens the level lists from Home's cards and checks their rows, as bound by LevelAdapter, and
 * what tapping a row starts. It covers both guests and members.
 */
package com.syledex.english

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LevelListActivityTest {

    @Test
    fun eikenCardListsTheGradesEasiestFirstAndOpensOne() {
        prefs().edit().putBoolean("is_guest", true).commit()
        val grades = levelList(R.id.cardEiken)
        // The EIKEN card lists grades rather than levels, running from Grade 5 at row 0 to Grade 1
        // at row 6.
        assertEquals(7, rowCount(grades))
        assertEquals("🌈  EIKEN Grade 5", row(grades, 0).tvLabel.text.toString())
        assertEquals("21 Levels  •  Beginner", row(grades, 0).tvSubtitle.text.toString())
        assertEquals("🏆  EIKEN Grade 1", row(grades, 6).tvLabel.text.toString())

        // Rows count from zero, so row 4 is the fifth grade listed, Grade 2. In its list, row 2
        // opens the page for level 3.
        val grade2 = launch(tap(grades, 4))
        assertEquals("🎯 EIKEN Grade 2", grade2.findViewById<android.widget.TextView>(R.id.tvLevelHeader).text.toString())
        assertEquals(29, rowCount(grade2))
        assertEquals("EIKEN Grade 2  •  Intermediate", row(grade2, 0).tvSubtitle.text.toString())
        assertEquals("https://www.quiz-games.example/Qgame/EIKEN-2/EIKEN2-3.html",
            tap(grade2, 2).getStringExtra(AppConstants.EXTRA_GAME_URL))
    }

    @Test
    fun guestsPlayLevelsOneToThreeAndMeetThePaywallFromFour() {
        prefs().edit().putBoolean("is_guest", true).commit()
        val toeic = levelList(R.id.cardToeic)
        // A guest sees all 31 TOEIC levels. Rows 0 to 2, levels 1 to 3, show the open chevron and
        // start the game with that level's URL and title.
        assertEquals(31, rowCount(toeic))
        assertEquals("TOEIC Vocabulary Set 3", row(toeic, 2).tvSubtitle.text.toString())
        assertEquals("›", row(toeic, 2).tvChevron.text.toString())
        val game = tap(toeic, 2)
        assertEquals(GameActivity::class.java.name, game.component!!.className)
        assertEquals("https://www.quiz-games.example/Qgame/TOEIC/TOEIC-3.html", game.getStringExtra(AppConstants.EXTRA_GAME_URL))
        assertEquals("Level 3", game.getStringExtra(AppConstants.EXTRA_GAME_TITLE))

        // From row 3, level 4, a guest sees the lock, and the tap goes to the paywall instead of
        // the game.
        assertEquals("🔒", row(toeic, 3).tvChevron.text.toString())
        assertEquals(PaywallActivity::class.java.name, tap(toeic, 3).component!!.className)
    }

    @Test
    fun membersHaveNothingLocked() {
        prefs().edit().putString(AppConstants.KEY_TOKEN, "t1").commit()
        val toeic = levelList(R.id.cardToeic)
        // Row 30 is the last TOEIC level, so this checks the far end of the list for a member.
        assertEquals("›", row(toeic, 30).tvChevron.text.toString())
        assertEquals(GameActivity::class.java.name, tap(toeic, 30).component!!.className)
    }

    @Test
    fun savedBestScoresShowWithATrophyEvenZero() {
        prefs().edit().putString(AppConstants.KEY_TOKEN, "t1")
            .putInt("score_/Qgame/TOEIC/TOEIC-1.html", 0).putInt("score_/Qgame/TOEIC/TOEIC-2.html", 8).commit()
        val toeic = levelList(R.id.cardToeic)
        // A stored 0 still shows a trophy, while a level with no stored key shows empty text.
        assertEquals("🏆 0", row(toeic, 0).tvScore.text.toString())
        assertEquals("🏆 8", row(toeic, 1).tvScore.text.toString())
        assertEquals("", row(toeic, 2).tvScore.text.toString())
    }

    @Test
    fun upArrowClosesTheList() {
        prefs().edit().putBoolean("is_guest", true).commit()
        val toeic = levelList(R.id.cardToeic)
        // The Up arrow arrives as android.R.id.home.
        shadowOf(toeic).clickMenuItem(android.R.id.home)
        assertTrue(toeic.isFinishing)
    }
}
