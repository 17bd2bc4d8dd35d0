/*
 * Shows a web game in a WebView, and the page can call native text-to-speech and score saving
 * through a JavaScript bridge named AndroidTTS. onCreate sets up TTS, reads the URL and title
 * extras, configures the WebView, stores the saved token as a cookie, clears the cache and only
 * then loads the page, so the cookie exists before the first request. Links are followed only
 * inside the base URL. The back key and the up button share one rule: end and tool pages close the
 * activity, and other pages step back through history. Scores and the last play time go to the
 * same preferences file that holds the token.
 */
package com.syledex.english

import android.annotation.SuppressLint
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity

class GameActivity : AppCompatActivity(), TextToSpeech.OnInitListener {

    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    /**
     * Created in onCreate and shut down in onDestroy. The bridge checks isInitialized before every
     * use.
     */
    private lateinit var tts: TextToSpeech

    // ── ライフサイクル ────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game)

        // 音声エンジンの初期化
        tts = TextToSpeech(this, this)

        webView = findViewById(R.id.webView)
        progressBar = findViewById(R.id.progressBarGame)

        // If an extra is missing, the page falls back to the base URL and the title falls back to
        // Game.
        val url = intent.getStringExtra(AppConstants.EXTRA_GAME_URL) ?: AppConstants.BASE_URL
        val title = intent.getStringExtra(AppConstants.EXTRA_GAME_TITLE) ?: "Game"

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(title)
        }

        configureWebView()
        injectAuthCookie()
        // キャッシュを完全にクリアしてから読み込む
        webView.clearCache(true)
        webView.loadUrl(url)
    }

    // ── TTS 初期化結果 ───────────────────────────────────────────────
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // The US locale is applied only on success. After a failed init, speak calls still
            // reach the engine, because the bridge checks only that the field is assigned.
            tts.setLanguage(java.util.Locale.US)
        }
    }

    // TTSのクリーンアップ
    override fun onDestroy() {
        // The guard avoids an exception on the lateinit field if onCreate never reached the
        // assignment.
        if (::tts.isInitialized) {
            tts.stop()
            tts.shutdown()
        }
        super.onDestroy()
    }

    // ── WebView 設定 ─────────────────────────────────────────────────

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = false
            // Lets the page start speech or sound without a user tap.
            mediaPlaybackRequiresUserGesture = false
        }

        // JavaScriptからネイティブ機能を呼ぶためのインターフェース設定
        webView.addJavascriptInterface(WebAppInterface(), "AndroidTTS")

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // For example, a progress of 40 shows the bar, and 100 hides it.
                progressBar.progress = newProgress
                progressBar.visibility =
                    if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request returns false and leaves handling to the WebView itself.
                val url = request?.url?.toString() ?: return false
                // Any URL under the base prefix is loaded in this same WebView. Every other URL
                // also returns true, so that link is dropped rather than opened anywhere.
                if (url.startsWith(AppConstants.BASE_URL)) {
                    if (url.contains("/Qgame/end/") || url.contains("/learning-tools")) {
                        // Navigate same WebView within the game activity
                        view?.loadUrl(url)
                        return true
                    }
                }
                if (url.startsWith(AppConstants.BASE_URL)) {
                    view?.loadUrl(url)
                }
                return true
            }
        }
    }

    // ── クッキー注入 ─────────────────────────────────────────────────

    private fun injectAuthCookie() {
        val prefs = getSharedPreferences(AppConstants.PREFS_NAME, MODE_PRIVATE)
        val token = prefs.getString(AppConstants.KEY_TOKEN, null) ?: return

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, false)

        val host = AppConstants.BASE_URL.replace("https://", "").trimEnd('/')
        cookieManager.setCookie(
            "https://$host",
            "auth_token=$token; path=/; SameSite=Strict"
        )
        // Writes the cookie to persistent storage before loadUrl runs.
        cookieManager.flush()
    }

    // ── 戻るボタン処理 ───────────────────────────────────────────────

    override fun onBackPressed() {
        // With no page loaded the URL is an empty string, so the check falls through to canGoBack.
        val currentUrl = webView.url ?: ""
        if (currentUrl.contains("/Qgame/end/") || currentUrl.contains("/learning-tools")) {
            finish()
            return
        }
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    /**
     * The toolbar up arrow follows the same end-page and history rule as the back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val currentUrl = webView.url ?: ""
            if (currentUrl.contains("/Qgame/end/") || currentUrl.contains("/learning-tools")) {
                finish()
                return true
            }
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // ── JavaScriptから呼び出されるネイティブ機能 ──────────────────────
    // JS側からは window.AndroidTTS として呼び出される
    inner class WebAppInterface {
        @android.webkit.JavascriptInterface
        fun speak(text: String, volume: Float) {
            if (::tts.isInitialized) {
                // 音量を 0.0～1.0 の範囲に制限
                val safeVol = volume.coerceIn(0.0f, 1.0f)
                val params = Bundle()
                params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, safeVol)
                // 再生中の読み上げを中断し、音量をパラメータで指定して読み上げます
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, null)
            }
        }

        @android.webkit.JavascriptInterface
        fun speak(text: String) {
            // 音量指定がない場合は最大音量で読み上げる
            speak(text, 1.0f)
        }

        @android.webkit.JavascriptInterface
        fun saveScore(url: String, score: Int) {
            val prefs = getSharedPreferences(AppConstants.PREFS_NAME, android.content.Context.MODE_PRIVATE)
            // Best scores are stored per page under score_ plus the URL, with a default of 0. A
            // first score of 0 or less is therefore never written, and a stored 7 stays when 5
            // arrives.
            val currentMax = prefs.getInt("score_$url", 0)
            // 同じ問題URLにおける自己ベストの更新
            if (score > currentMax) {
                prefs.edit().putInt("score_$url", score).apply()
            }
            // 最後にプレイした時間を保存
            prefs.edit().putLong("last_played_time", System.currentTimeMillis()).apply()
            
            // 過去の予約をすべてキャンセルしてから、10秒後・2・5・8・10時間後のアイコン更新を予約します。
            val workManager = androidx.work.WorkManager.getInstance(applicationContext)
            // This clears every pending WorkManager job of the app, not only these ones. Each save
            // therefore restarts all timers from the latest play.
            workManager.cancelAllWork()

            // Five one-time requests run at 10 seconds and at 2, 5, 8 and 10 hours, each delay
            // counted from this call.
            workManager.enqueue(androidx.work.OneTimeWorkRequest.Builder(IconUpdateWorker::class.java)
                .setInitialDelay(10, java.util.concurrent.TimeUnit.SECONDS).build())
            workManager.enqueue(androidx.work.OneTimeWorkRequest.Builder(IconUpdateWorker::class.java)
                .setInitialDelay(2, java.util.concurrent.TimeUnit.HOURS).build())
            workManager.enqueue(androidx.work.OneTimeWorkRequest.Builder(IconUpdateWorker::class.java)
                .setInitialDelay(5, java.util.concurrent.TimeUnit.HOURS).build())
            workManager.enqueue(androidx.work.OneTimeWorkRequest.Builder(IconUpdateWorker::class.java)
                .setInitialDelay(8, java.util.concurrent.TimeUnit.HOURS).build())
            workManager.enqueue(androidx.work.OneTimeWorkRequest.Builder(IconUpdateWorker::class.java)
                .setInitialDelay(10, java.util.concurrent.TimeUnit.HOURS).build())
        }
    }
}
