/*
 * Drives the login form against StandInServer's sign-in endpoint, covering success, refusal, blank
 * fields, no connection and the guest button. Each case checks what it leaves in preferences and
 * which screen follows.
 */
package com.syledex.english

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StandInServer

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Before
    fun startSignIn() = StandInServer.start()

    /**
     * The app is launched from its launcher entry with no stored token or guest flag, so the form
     * stays up to be filled in.
     */
    private fun logIn(number: String, password: String): LoginActivity {
        val login = launchApp() as LoginActivity
        login.findViewById<EditText>(R.id.etMemberNumber).setText(number)
        login.findViewById<EditText>(R.id.etPassword).setText(password)
        login.findViewById<Button>(R.id.btnLogin).performClick()
        return login
    }

    /** Waits for the answer, then gives the error shown, or null when the screen closed. */
    private fun answer(login: LoginActivity): String? {
        // Success finishes the screen and failure shows the error, so either one ends the wait; in
        // both cases the button must be enabled again.
        waitFor("login answer") { login.isFinishing || login.findViewById<View>(R.id.tvError).isShown }
        assertTrue(login.findViewById<Button>(R.id.btnLogin).isEnabled)
        return if (login.isFinishing) null else login.findViewById<TextView>(R.id.tvError).text.toString()
    }

    @Test
    fun memberLogsInAndHomeGreetsThem() {
        StandInServer.addMember("1001", "secret", "Aiko")
        val login = logIn("1001", "secret")
        // This is read right after the click, before waitFor runs the main looper, so it sees the
        // button disabled while the request is out.
        assertFalse(login.findViewById<Button>(R.id.btnLogin).isEnabled)

        assertEquals(null, answer(login))
        assertTrue(prefs().getString(AppConstants.KEY_TOKEN, "")!!.isNotEmpty())
        assertEquals("Aiko", prefs().getString(AppConstants.KEY_MEMBER_NAME, null))
        val home = launch(started(login))
        assertEquals("Welcome, Aiko!", home.findViewById<TextView>(R.id.tvWelcome).text.toString())
    }

    @Test
    fun refusedLoginShowsTheServersMessage() {
        StandInServer.addMember("1001", "secret", "Aiko")
        assertEquals(StandInServer.REFUSED, answer(logIn("1001", "wrong")))
        // A wrong password and an unknown number both get the server's REFUSED text, and neither
        // stores a token.
        assertEquals(StandInServer.REFUSED, answer(logIn("1002", "secret")))
        assertFalse(prefs().contains(AppConstants.KEY_TOKEN))
    }

    @Test
    fun emptyFieldsAskForBothAndSendNothing() {
        // A password of only spaces counts as empty, so the form refuses before any request is
        // made.
        val login = logIn("1001", "  ")
        assertEquals("会員番号とパスワードを入力してください。", login.findViewById<TextView>(R.id.tvError).text.toString())
        // The request would have disabled the button
        assertTrue(login.findViewById<Button>(R.id.btnLogin).isEnabled)
        assertFalse(login.findViewById<View>(R.id.progressBar).isShown)
    }

    @Test
    fun unreachableServerShowsTheConnectionMessage() {
        StandInServer.stop()
        // The server is stopped so the connection fails. It is started again in finally, even when
        // the assertion fails.
        try {
            assertEquals("接続に失敗しました。インターネット接続を確認してください。", answer(logIn("1001", "secret")))
        } finally {
            StandInServer.start()
        }
    }

    @Test
    fun guestEntersHomeAndLaterStartsSkipTheForm() {
        val login = launchApp() as LoginActivity
        login.findViewById<Button>(R.id.btnGuest).performClick()
        assertTrue(prefs().getBoolean("is_guest", false))
        assertTrue(launch(started(login)) is HomeActivity)

        // With the guest flag stored, a new launch finishes the login screen at once and starts
        // Home. A stored token alone does the same.
        val again = launchApp()
        assertTrue(again.isFinishing)
        assertTrue(launch(started(again)) is HomeActivity)

        prefs().edit().clear().putString(AppConstants.KEY_TOKEN, "t1").commit()
        assertTrue(launch(started(launchApp())) is HomeActivity)
    }
}
