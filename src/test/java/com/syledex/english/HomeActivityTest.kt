/*
 * Checks Home's greeting, its mascot, where its two cards lead and its logout. Home is mostly
 * reached the way the login screen hands on to it.
 */
package com.syledex.english

import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /** Home as the login screen hands on to it for a stored token or guest flag. */
    private fun home() = launch(started(launchApp())) as HomeActivity

    private fun text(activity: HomeActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun welcomesMemberByNameAndGuestAsGuest() {
        // A member with a stored name is greeted by that name. After clear(), only the guest flag
        // is left and no name, so the greeting falls back to Guest.
        prefs().edit().putString(AppConstants.KEY_TOKEN, "t1").putString(AppConstants.KEY_MEMBER_NAME, "Aiko").commit()
        assertEquals("Welcome, Aiko!", text(home(), R.id.tvWelcome))

        prefs().edit().clear().putBoolean("is_guest", true).commit()
        assertEquals("Welcome, Guest!", text(home(), R.id.tvWelcome))
    }

    @Test
    fun mascotIsReadAgainWhenHomeComesBack() {
        // Home is built directly here, not through login, and with no token stored, so the mascot
        // starts normal.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val mascot = controller.get().findViewById<ImageView>(R.id.ivHomeMascot)
        assertEquals(R.mipmap.ic_mascot_normal, shadowOf(mascot.drawable).createdFromResId)
        assertEquals("Welcome! Ready to study?", text(controller.get(), R.id.tvHomeMascotStatus))

        prefs().edit().putString(AppConstants.KEY_TOKEN, "t1")
            .putLong("last_played_time", System.currentTimeMillis()).commit()
        // Pausing and resuming runs onResume again, which reads the mascot anew. With a token and
        // a play just now, the mood becomes fire.
        controller.pause().resume()
        assertEquals(R.mipmap.ic_mascot_fire, shadowOf(mascot.drawable).createdFromResId)
        assertEquals("You're on fire! Keep it up!", text(controller.get(), R.id.tvHomeMascotStatus))
    }

    @Test
    fun cardsOpenTheEikenGradesAndTheToeicList() {
        prefs().edit().putBoolean("is_guest", true).commit()
        val home = home()
        // Each click is read back with started(), which takes the next intent the activity
        // started.
        home.findViewById<TextView>(R.id.cardEiken).performClick()
        val eiken = started(home)
        assertEquals(LevelListActivity::class.java.name, eiken.component!!.className)
        assertEquals(AppConstants.CATEGORY_EIKEN, eiken.getStringExtra(AppConstants.EXTRA_CATEGORY))
        assertNull(eiken.getStringExtra(AppConstants.EXTRA_GRADE))

        home.findViewById<TextView>(R.id.cardToeic).performClick()
        assertEquals(AppConstants.CATEGORY_TOEIC, started(home).getStringExtra(AppConstants.EXTRA_CATEGORY))
    }

    @Test
    fun logoutForgetsTheMemberAndReturnsToLogin() {
        // All three keys are set, including the guest flag beside a token, so the checks below
        // show that logout removes each one.
        prefs().edit().putString(AppConstants.KEY_TOKEN, "t1").putString(AppConstants.KEY_MEMBER_NAME, "Aiko")
            .putBoolean("is_guest", true).commit()
        val home = home()
        shadowOf(home).clickMenuItem(R.id.action_logout)

        assertFalse(prefs().contains(AppConstants.KEY_TOKEN))
        assertFalse(prefs().contains(AppConstants.KEY_MEMBER_NAME))
        assertFalse(prefs().contains("is_guest"))
        // The started intent is launched to check that it resolves to LoginActivity, and Home is
        // finishing, so it leaves the back stack.
        assertTrue(launch(started(home)) is LoginActivity)
        assertTrue(home.isFinishing)
    }
}
