/*
 * Reaches the paywall the way a guest meets it, at level 4 of the TOEIC list, and drives its form:
 * name, contact choice, and the PayPay and bank buttons that send an application to
 * StandInServer's mailer. It checks what was sent, the message text and colour, which controls
 * stay enabled and the confirmation dialog. For PayPay, it also checks the browser intent that
 * follows.
 */
package com.syledex.english

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StandInServer

@RunWith(RobolectricTestRunner::class)
class PaywallActivityTest {

    @Before
    fun startMailer() = StandInServer.start()

    /** The paywall as a guest meets it at level 4 of the TOEIC list. */
    private fun paywall(): PaywallActivity {
        prefs().edit().putBoolean("is_guest", true).commit()
        return launch(tap(levelList(R.id.cardToeic), 3)) as PaywallActivity
    }

    /**
     * In the empty-field cases the bar must already be GONE, or this wait would time out after 15
     * s.
     */
    private fun send(paywall: PaywallActivity, name: String, contact: String, button: Int) {
        paywall.findViewById<EditText>(R.id.etName).setText(name)
        paywall.findViewById<EditText>(R.id.etContactInfo).setText(contact)
        paywall.findViewById<Button>(button).performClick()
        waitFor("mailer answer") { paywall.findViewById<View>(R.id.progressBar).visibility == View.GONE }
    }

    private fun message(paywall: PaywallActivity) = paywall.findViewById<TextView>(R.id.tvMessage)

    private fun enabled(paywall: PaywallActivity, vararg ids: Int) = ids.map { paywall.findViewById<View>(it).isEnabled }

    /** Presses OK on the dialog that a sent application opens, and gives its title. */
    private fun confirm(): String {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return title
    }

    @Test
    fun emptyNameOrContactAsksForBothAndSendsNothing() {
        val paywall = paywall()
        // Each button is tried with one field missing: a blank name with PayPay, then a contact of
        // only spaces with bank. Neither records an application, and both buttons stay enabled.
        send(paywall, "", "ann@example.com", R.id.btnPayPay)
        assertEquals("名前と連絡先を入力してください。", message(paywall).text.toString())
        assertEquals(Color.RED, message(paywall).currentTextColor)
        send(paywall, "Ann", "  ", R.id.btnBank)
        assertTrue(message(paywall).isShown)
        assertTrue(StandInServer.applications.isEmpty())
        assertEquals(listOf(true, true), enabled(paywall, R.id.btnPayPay, R.id.btnBank))
    }

    @Test
    fun contactChoiceSwitchesTheHintAndTheTextClass() {
        val paywall = paywall()
        val contact = paywall.findViewById<EditText>(R.id.etContactInfo)
        // The radio buttons switch the contact hint and keyboard class: LINE takes plain text, and
        // Email takes the email-address variation.
        paywall.findViewById<View>(R.id.rbLine).performClick()
        assertEquals("LINE ID または 名前", contact.hint.toString())
        assertEquals(InputType.TYPE_CLASS_TEXT, contact.inputType)
        paywall.findViewById<View>(R.id.rbEmail).performClick()
        assertEquals("メールアドレス (Email)", contact.hint.toString())
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, contact.inputType)
    }

    @Test
    fun payPaySendsTheEmailApplicationThenOpensThePaymentPage() {
        val paywall = paywall()
        send(paywall, "Ann Lee", "ann@example.com", R.id.btnPayPay)
        val sent = StandInServer.applications.single()
        // The email choice sends contact_method "email" with the address under email and no
        // line_id.
        assertEquals(listOf("Ann Lee", "email", "ann@example.com", null),
            listOf(sent["name"], sent["contact_method"], sent["email"], sent["line_id"]))

        assertEquals("PayPay決済へ進みます", confirm())
        val browser = started(paywall)
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // OK opens the payment page in a browser, with a fixed amount and booking id in the query.
        assertEquals("https://www.lesson-site.example/create_payment.php?amount=880&booking_id=APP_UNLOCK", browser.dataString)
        assertEquals("PayPay決済ページへ移動しました。", message(paywall).text.toString())
        assertEquals(Color.parseColor("#4ade80"), message(paywall).currentTextColor)
        // After a PayPay send, the name and contact fields, the email option and both buttons are
        // all disabled.
        assertEquals(listOf(false, false, false, false, false),
            enabled(paywall, R.id.etName, R.id.etContactInfo, R.id.rbEmail, R.id.btnPayPay, R.id.btnBank))
    }

    @Test
    fun bankSendsTheLineApplicationWithoutABrowser() {
        val paywall = paywall()
        paywall.findViewById<View>(R.id.rbLine).performClick()
        send(paywall, "Ann", "ann_line", R.id.btnBank)
        val sent = StandInServer.applications.single()
        // The LINE choice fills line_id and leaves email out, the reverse of the PayPay case.
        assertEquals(listOf("line", "ann_line", null), listOf(sent["contact_method"], sent["line_id"], sent["email"]))

        assertEquals("お申し込み完了", confirm())
        // After OK no activity starts, unlike the PayPay case.
        assertNull(shadowOf(paywall).nextStartedActivity)
        assertEquals("お申し込みを受け付けました。", message(paywall).text.toString())
    }

    @Test
    fun refusedOrUnreachableSendShowsTheErrorAndEnablesBothButtons() {
        val paywall = paywall()
        try {
            // The site answers 404 where the mailer stood
            StandInServer.server!!.removeContext("/mailer2.php")
            // This first send reaches a server that refuses it, and the second reaches no server
            // at all. Both end with the error message and both buttons enabled again.
            send(paywall, "Ann", "ann@example.com", R.id.btnPayPay)
            assertEquals("エラーが発生しました。もう一度お試しください。", message(paywall).text.toString())
            assertEquals(listOf(true, true), enabled(paywall, R.id.btnPayPay, R.id.btnBank))

            StandInServer.stop()
            send(paywall, "Ann", "ann@example.com", R.id.btnBank)
            assertEquals(Color.RED, message(paywall).currentTextColor)
            assertEquals(listOf(true, true), enabled(paywall, R.id.btnPayPay, R.id.btnBank))
        } finally {
            // Stopping first covers a failure before the stop inside the try, when the server is
            // still up without its mailer path; it is then started again.
            StandInServer.stop()
            StandInServer.start()
        }
    }

    @Test
    fun loginLinkDropsTheGuestFlagAndOpensLogin() {
        val paywall = paywall()
        paywall.findViewById<View>(R.id.tvLoginRedirect).performClick()
        // Without the guest flag and with no token, the next launch shows the login form rather
        // than skipping to Home.
        assertFalse(prefs().contains("is_guest"))
        assertTrue(launch(started(paywall)) is LoginActivity)
        assertTrue(paywall.isFinishing)
    }
}
