/*
 * Decides at startup whether to show a login form or go straight to HomeActivity, based on a saved
 * token or a guest flag in shared preferences. When the form is shown, the member number and
 * password are checked locally, then posted to the login endpoint on a background coroutine. The
 * result comes back to the main thread, which either saves the token and member name and moves on,
 * or shows an error. The guest button sets the flag and also moves on. MascotManager reads the
 * same preferences file for its token.
 */
package com.syledex.english

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LoginActivity : AppCompatActivity() {

    /**
     * These views are bound only when the form is shown; the early goHome path in onCreate returns
     * before they are set.
     */
    private lateinit var etMemberNumber: EditText
    private lateinit var etPassword: EditText
    private lateinit var btnLogin: Button
    private lateinit var btnGuest: Button
    private lateinit var tvError: TextView
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = getSharedPreferences(AppConstants.PREFS_NAME, MODE_PRIVATE)
        val token = prefs.getString(AppConstants.KEY_TOKEN, null)
        val isGuest = prefs.getBoolean("is_guest", false)

        // A non-empty token or the guest flag is enough to skip the form; an empty-string token
        // counts as logged out.
        if (!token.isNullOrEmpty() || isGuest) {
            goHome()
            return
        }

        // The layout is inflated only after the session check, so returning users never build the
        // form.
        setContentView(R.layout.activity_login)

        etMemberNumber = findViewById(R.id.etMemberNumber)
        etPassword     = findViewById(R.id.etPassword)
        btnLogin       = findViewById(R.id.btnLogin)
        btnGuest       = findViewById(R.id.btnGuest)
        tvError        = findViewById(R.id.tvError)
        progressBar    = findViewById(R.id.progressBar)

        // Allow pressing "Done" on password field to trigger login
        etPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) { attemptLogin(); true } else false
        }

        btnLogin.setOnClickListener { attemptLogin() }
        btnGuest.setOnClickListener { goHomeAsGuest() }
    }

    private fun attemptLogin() {
        val memberNumber = etMemberNumber.text.toString().trim()
        val password     = etPassword.text.toString().trim()

        // Both values are trimmed before this check, so input made only of whitespace counts as
        // empty.
        if (memberNumber.isEmpty() || password.isEmpty()) {
            showError("会員番号とパスワードを入力してください。")
            return
        }

        // Only the login button is disabled while the request runs; the guest button stays usable.
        setLoading(true)
        tvError.visibility = View.GONE

        // The blocking HttpURLConnection call runs on the IO dispatcher, and every view update is
        // switched back to Main.
        CoroutineScope(Dispatchers.IO).launch {
            val result = performLogin(memberNumber, password)

            withContext(Dispatchers.Main) {
                setLoading(false)
                if (result.success) {
                    // Save token and member name to SharedPreferences
                    getSharedPreferences(AppConstants.PREFS_NAME, MODE_PRIVATE)
                        .edit()
                        .putString(AppConstants.KEY_TOKEN, result.token)
                        .putString(AppConstants.KEY_MEMBER_NAME, result.memberName)
                        .apply()
                    goHome()
                } else {
                    showError(result.errorMessage ?: "ログインに失敗しました。")
                }
            }
        }
    }

    /**
     * Runs on the IO thread and never throws; every outcome is turned into a LoginResult.
     */
    private fun performLogin(memberNumber: String, password: String): LoginResult {
        return try {
            val url = URL("https://www.school.example/app_login.php")
            val conn = url.openConnection() as HttpURLConnection
            conn.apply {
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                connectTimeout = 10_000
                readTimeout    = 10_000
            }

            // Each value is URL-encoded as UTF-8 so that characters like & or = cannot split
            // fields; for example, a password of a&b is sent as a%26b.
            val body = "member_number=${encode(memberNumber)}&password=${encode(password)}"
            OutputStreamWriter(conn.outputStream).use { it.write(body) }

            val responseCode = conn.responseCode
            val responseText = conn.inputStream.bufferedReader().use { it.readText() }
            val json = JSONObject(responseText)

            // Success needs both HTTP 200 and a true "success" field. The token is required,
            // because getString throws and lands in the catch, while the name falls back to
            // "Member".
            if (responseCode == 200 && json.optBoolean("success")) {
                LoginResult(
                    success    = true,
                    token      = json.getString("token"),
                    memberName = json.optString("name", "Member")
                )
            } else {
                LoginResult(success = false, errorMessage = json.optString("message", "エラーが発生しました。"))
            }
        } catch (e: Exception) {
            // Any exception maps to the same connection message, including network errors,
            // timeouts, a body that is not JSON, or a missing token.
            LoginResult(success = false, errorMessage = "接続に失敗しました。インターネット接続を確認してください。")
        }
    }

    private fun showError(msg: String) {
        tvError.text = msg
        tvError.visibility = View.VISIBLE
    }

    private fun setLoading(loading: Boolean) {
        btnLogin.isEnabled = !loading
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun goHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        // Finishing removes the login screen, so Back from HomeActivity does not return to it.
        finish()
    }

    private fun goHomeAsGuest() {
        // The flag is saved without a token, so later launches skip the form in onCreate while
        // MascotManager still treats the user as not logged in.
        getSharedPreferences(AppConstants.PREFS_NAME, MODE_PRIVATE)
            .edit().putBoolean("is_guest", true).apply()
        goHome()
    }

    private fun encode(s: String) = URLEncoder.encode(s, "UTF-8")

    /**
     * Token and member name default to empty strings for failures; errorMessage is set only by
     * failure paths.
     */
    data class LoginResult(
        val success: Boolean,
        val token: String = "",
        val memberName: String = "",
        val errorMessage: String? = null
    )
}
