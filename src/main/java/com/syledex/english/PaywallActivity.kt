/*
 * Lets a user ask for the full game to be unlocked by entering a name and an email or other
 * contact, then choosing one of two payment routes. Both buttons call processSubmit, which checks
 * the fields, disables the buttons, runs submitRequest off the main thread to post a form, and
 * then updates the views on the main thread. On success the form is locked and a dialog explains
 * the next step; the first route also opens a payment page in the browser. A separate link clears
 * the guest flag and moves to the login screen.
 */
package com.syledex.english

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaywallActivity : AppCompatActivity() {

    /**
     * View references are assigned in onCreate after setContentView, so reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var etName: EditText
    private lateinit var rgContactMethod: RadioGroup
    private lateinit var etContactInfo: EditText
    private lateinit var btnPayPay: Button
    private lateinit var btnBank: Button
    private lateinit var progressBar: ProgressBar
    private lateinit var tvMessage: TextView
    private lateinit var tvLoginRedirect: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paywall)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Unlock Full Game"

        etName = findViewById(R.id.etName)
        rgContactMethod = findViewById(R.id.rgContactMethod)
        etContactInfo = findViewById(R.id.etContactInfo)
        btnPayPay = findViewById(R.id.btnPayPay)
        btnBank = findViewById(R.id.btnBank)
        progressBar = findViewById(R.id.progressBar)
        tvMessage = findViewById(R.id.tvMessage)
        tvLoginRedirect = findViewById(R.id.tvLoginRedirect)

        tvLoginRedirect.setOnClickListener {
            // Removes the is_guest key with asynchronous apply, and finish then drops this screen
            // from the back stack.
            getSharedPreferences(AppConstants.PREFS_NAME, MODE_PRIVATE).edit().remove("is_guest").apply()
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }

        // Toggle contact field hint based on selection
        rgContactMethod.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbEmail) {
                etContactInfo.hint = "メールアドレス (Email)"
                // Adding the email variation to the text class gives an email-style keyboard; the
                // other branch resets it to plain text.
                etContactInfo.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            } else {
                etContactInfo.hint = "LINE ID または 名前"
                etContactInfo.inputType = android.text.InputType.TYPE_CLASS_TEXT
            }
        }

        btnPayPay.setOnClickListener {
            // true selects the browser-payment path; the bank button passes false, and both send
            // the same request.
            processSubmit(true)
        }

        btnBank.setOnClickListener {
            processSubmit(false)
        }
    }

    private fun processSubmit(isPayPay: Boolean) {
        val name = etName.text.toString().trim()
        val contactInfo = etContactInfo.text.toString().trim()
        
        val selectedId = rgContactMethod.checkedRadioButtonId
        // Any selection other than rbEmail, including none (-1), is treated as "line".
        val contactMethod = if (selectedId == R.id.rbEmail) "email" else "line"

        // Input is trimmed first, so whitespace-only fields count as empty.
        if (name.isEmpty() || contactInfo.isEmpty()) {
            tvMessage.visibility = View.VISIBLE
            tvMessage.setTextColor(android.graphics.Color.RED)
            tvMessage.text = "名前と連絡先を入力してください。"
            return
        }

        // Both buttons stay disabled while the request runs, which blocks duplicate submissions;
        // only the failure branch re-enables them.
        btnPayPay.isEnabled = false
        btnBank.isEnabled = false
        progressBar.visibility = View.VISIBLE
        tvMessage.visibility = View.GONE

        // HttpURLConnection blocks, so the request runs on the IO dispatcher; network calls on the
        // main thread throw NetworkOnMainThreadException.
        CoroutineScope(Dispatchers.IO).launch {
            val success = submitRequest(name, contactInfo, contactMethod)
            
            // View changes must happen on the main thread, so the result is handled back on
            // Dispatchers.Main.
            withContext(Dispatchers.Main) {
                progressBar.visibility = View.GONE
                tvMessage.visibility = View.VISIBLE
                
                if (success) {
                    val title = if (isPayPay) "PayPay決済へ進みます" else "お申し込み完了"
                    val msg = if (isPayPay) {
                        "ありがとうございます！\n\n「OK」を押すとブラウザが開き、PayPay決済画面へ移動します。\n\n決済確認後、24時間以内にログイン情報をご連絡いたします。"
                    } else {
                        "お申し込みありがとうございます！\n\nまもなくご指定の連絡先に、銀行振込のご案内をお送りいたします。\n\nお振込の確認後、24時間以内にログイン情報をご連絡いたします。"
                    }

                    // The dialog cannot be cancelled, so only OK closes it; for the browser route,
                    // OK also opens the payment page with ACTION_VIEW.
                    AlertDialog.Builder(this@PaywallActivity)
                        .setTitle(title)
                        .setMessage(msg)
                        .setPositiveButton("OK") { _, _ ->
                            if (isPayPay) {
                                val cashlessUrl = "https://www.lesson-site.example/create_payment.php?amount=880&booking_id=APP_UNLOCK"
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(cashlessUrl)))
                            }
                        }
                        .setCancelable(false)
                        .show()

                    // After success the buttons stay disabled and the inputs are locked, so this
                    // screen cannot send a second request.
                    tvMessage.setTextColor(android.graphics.Color.parseColor("#4ade80"))
                    tvMessage.text = if (isPayPay) "PayPay決済ページへ移動しました。" else "お申し込みを受け付けました。"
                    etName.isEnabled = false
                    etContactInfo.isEnabled = false
                    // Disabling a RadioGroup does not disable its children, so each radio button
                    // is disabled one by one.
                    for (i in 0 until rgContactMethod.childCount) {
                        rgContactMethod.getChildAt(i).isEnabled = false
                    }
                } else {
                    btnPayPay.isEnabled = true
                    btnBank.isEnabled = true
                    tvMessage.setTextColor(android.graphics.Color.RED)
                    tvMessage.text = "エラーが発生しました。もう一度お試しください。"
                }
            }
        }
    }

    /**
     * Returns true only for status 200, 302 or 303. Any exception, such as a timeout or an I/O
     * error, is printed and turned into false.
     */
    private fun submitRequest(name: String, contactInfo: String, method: String): Boolean {
        try {
            val url = URL("https://www.lesson-site.example/mailer2.php")
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")

            // The map is mutable so that one contact key, email or line_id, can be added according
            // to method; gridRadios is always sent as "Email".
            val params = mutableMapOf(
                "name" to name,
                "sessions" to "App Unlock: ¥880 One-Time Fee",
                "gridRadios" to "Email",
                "contact_method" to method,
                "message" to "Requested full game unlock from Android App Paywall.",
                "app_secret" to "YOUR_APP_SECRET"
            )

            if (method == "email") {
                params["email"] = contactInfo
            } else {
                params["line_id"] = contactInfo
            }

            // Keys and values are form-encoded in UTF-8 and joined with &; for example, name "A B"
            // becomes name=A+B.
            val postData = params.map { (k, v) -> "${URLEncoder.encode(k, "UTF-8")}=${URLEncoder.encode(v, "UTF-8")}" }.joinToString("&")

            // use closes the writer, which flushes the body before responseCode sends the request
            // and waits for the reply.
            OutputStreamWriter(conn.outputStream).use { it.write(postData) }

            val responseCode = conn.responseCode
            return responseCode == 200 || responseCode == 302 || responseCode == 303
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the Up arrow enabled in onCreate; finish returns to the previous
        // screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
