/*
 * Drives GameActivity through Robolectric shadows of its WebView, checking what it loads, its
 * title, the login cookie, the progress bar, link handling and Back/Up. The JavaScript bridge
 * registered as "AndroidTTS" is called directly to test speech volume and score saving. A saved
 * score is then followed into WorkManager, whose queued icon updates are read back from its
 * database. It is also followed into the TOEIC list's trophy and into the launcher entries that
 * IconUpdateWorker switches.
 */
package com.syledex.english

import android.content.Intent
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.impl.WorkManagerImpl
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class GameActivityTest {

    private val level3 = "https://www.quiz-games.example/Qgame/TOEIC/TOEIC-3.html"

    /**
     * Either extra may be null, so a test can open the game with neither; the intent is resolved
     * and launched as Android would start it.
     */
    private fun game(url: String? = level3, title: String? = "Level 3") = launch(
        Intent(context, GameActivity::class.java)
            .putExtra(AppConstants.EXTRA_GAME_URL, url).putExtra(AppConstants.EXTRA_GAME_TITLE, title)
    ) as GameActivity

    private fun webView(game: GameActivity) = game.findViewById<WebView>(R.id.webView)

    /**
     * The bridge is the object the activity gave the WebView under "AndroidTTS", so calling it
     * runs what page scripts would reach.
     */
    private fun bridge(game: GameActivity) =
        shadowOf(webView(game)).getJavascriptInterface("AndroidTTS") as GameActivity.WebAppInterface

    @Test
    fun loadsTheLevelWithItsTitleAndTheMembersCookie() {
        // A stored token must show up as an auth_token cookie for the site root.
        prefs().edit().putString(AppConstants.KEY_TOKEN, "t1").commit()
        val game = game()
        assertEquals(level3, shadowOf(webView(game)).lastLoadedUrl)
        assertEquals("Level 3", game.supportActionBar!!.title)
        assertTrue(CookieManager.getInstance().getCookie(AppConstants.BASE_URL).contains("auth_token=t1"))
    }

    @Test
    fun withoutExtrasOrTokenLoadsTheSiteRootWithNoCookie() {
        val game = game(url = null, title = null)
        assertEquals(AppConstants.BASE_URL, shadowOf(webView(game)).lastLoadedUrl)
        assertEquals("Game", game.supportActionBar!!.title)
        assertNull(CookieManager.getInstance().getCookie(AppConstants.BASE_URL))
    }

    @Test
    fun progressBarHidesWhenThePageHasLoaded() {
        val game = game()
        val bar = game.findViewById<View>(R.id.progressBarGame)
        // Progress is fed straight to the chrome client: 40 leaves the bar visible, and 100 hides
        // it.
        shadowOf(webView(game)).webChromeClient.onProgressChanged(webView(game), 40)
        assertEquals(View.VISIBLE, bar.visibility)
        shadowOf(webView(game)).webChromeClient.onProgressChanged(webView(game), 100)
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun linksUnderTheSiteStayInTheWebViewAndOthersAreDropped() {
        val game = game()
        val client = shadowOf(webView(game)).webViewClient
        val inSite = AppConstants.BASE_URL + "Qgame/end/result.html"
        // Both calls return true, so the WebView's own navigation is cancelled each time. The
        // in-site URL is then loaded by the activity itself, while the outside one is never
        // loaded.
        assertTrue(client.shouldOverrideUrlLoading(webView(game), request(inSite)))
        assertEquals(inSite, shadowOf(webView(game)).lastLoadedUrl)
        assertTrue(client.shouldOverrideUrlLoading(webView(game), request("https://elsewhere.example/")))
        assertEquals(inSite, shadowOf(webView(game)).lastLoadedUrl)
    }

    @Test
    fun backAndUpStepBackThroughThePagesButLeaveAtOnceFromAnEndPage() {
        val game = game()
        // While there is history, Back and the Up arrow each step back once, which gives two
        // goBack calls and no finish.
        shadowOf(webView(game)).setCanGoBack(true)
        game.onBackPressed()
        shadowOf(game).clickMenuItem(android.R.id.home)
        assertEquals(2, shadowOf(webView(game)).goBackInvocations)
        assertFalse(game.isFinishing)

        shadowOf(webView(game)).setCanGoBack(false)
        game.onBackPressed()
        assertTrue(game.isFinishing)

        // A game opened on an end page or on the learning tools closes at once even with history.
        // The tools case also checks that no goBack call was made.
        val ended = game(url = AppConstants.BASE_URL + "Qgame/end/")
        shadowOf(webView(ended)).setCanGoBack(true)
        shadowOf(ended).clickMenuItem(android.R.id.home)
        assertTrue(ended.isFinishing)
        val tools = game(url = AppConstants.BASE_URL + "learning-tools")
        shadowOf(webView(tools)).setCanGoBack(true)
        tools.onBackPressed()
        assertTrue(tools.isFinishing)
        assertEquals(0, shadowOf(webView(tools)).goBackInvocations)
    }

    @Test
    fun speakPassesTheTextWithTheVolumeHeldWithinOne() {
        val bridge = bridge(game())
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // 1.5 is cut to 1.0 and -0.2 is raised to 0.0. The one-argument call uses the default
        // volume, which arrives as 1.0.
        bridge.speak("apple", 1.5f)
        assertEquals("apple", speech.lastSpokenText)
        assertEquals(1.0f, volume())
        bridge.speak("banana", -0.2f)
        assertEquals(0.0f, volume())
        bridge.speak("cherry")
        assertEquals("cherry", speech.lastSpokenText)
        assertEquals(1.0f, volume())
    }

    @Test
    fun saveScoreKeepsTheBestAndQueuesFiveIconUpdatesInPlaceOfEarlierWork() {
        startWorkManager()
        prefs().edit().putString(AppConstants.KEY_TOKEN, "t1").commit()
        val workManager = WorkManager.getInstance(context)
        // Work queued a day ahead is still pending when saveScore runs, so the test can see a save
        // cancel work queued before it.
        val earlier = androidx.work.OneTimeWorkRequest.Builder(IconUpdateWorker::class.java)
            .setInitialDelay(1, TimeUnit.DAYS).build()
        workManager.enqueue(earlier).result.get()

        val bridge = bridge(game())
        val path = "/Qgame/TOEIC/TOEIC-3.html"
        // Scores of 7, then 5, then 9 trace the best-score rule: 5 leaves 7 in place and 9
        // replaces it. Each save also stamps last_played_time.
        bridge.saveScore(path, 7)
        bridge.saveScore(path, 5)
        assertEquals(7, prefs().getInt("score_$path", -1))
        bridge.saveScore(path, 9)
        assertEquals(9, prefs().getInt("score_$path", -1))
        assertTrue(System.currentTimeMillis() - prefs().getLong("last_played_time", 0) < 60_000)

        // Only ENQUEUED work counts, so the cancelled request drops out and the five new ones
        // remain.
        val queued = { workManager.getWorkInfos(WorkQuery.Builder.fromStates(listOf(WorkInfo.State.ENQUEUED)).build()).get() }
        waitFor("five queued icon updates") { queued().size == 5 }
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfoById(earlier.id).get().state)
        // Room reads off the main thread only
        val specs = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao()
        // The delays are sorted, so the check does not depend on the order in which the query
        // returns them.
        val delays = CompletableFuture.supplyAsync { queued().map { specs.getWorkSpec(it.id.toString())!!.initialDelay } }
        assertEquals(listOf(10_000L, 2 * 3_600_000L, 5 * 3_600_000L, 8 * 3_600_000L, 10 * 3_600_000L),
            delays.get().sorted())

        // The score key is the page path, and row 2 of the TOEIC list is level 3, so its trophy
        // shows the best score, 9.
        assertEquals("🏆 9", row(levelList(R.id.cardToeic), 2).tvScore.text.toString())
    }

    @Test
    fun firstIconUpdateMakesTheMascotsMoodTheOnlyLauncherEntry() {
        startWorkManager()
        prefs().edit().putString(AppConstants.KEY_TOKEN, "t1").commit()
        assertEquals(listOf(MascotManager.ALIAS_NORMAL), launcherEntries())
        bridge(game()).saveScore("/Qgame/TOEIC/TOEIC-3.html", 6)
        // Played just now, so the mood is fire whatever the hour
        waitFor("the icon update after 10 s") {
            // Each pass moves the main looper's clock on by a second, so the first update's 10 s
            // delay comes due in simulated time, within waitFor's 15 s real limit.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            launcherEntries() == listOf(MascotManager.ALIAS_FIRE)
        }
    }

    /** The app's entries as the launcher lists them. */
    private fun launcherEntries() = context.packageManager.queryIntentActivities(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName), 0
    ).map { it.activityInfo.name.removePrefix(context.packageName) }

    private fun volume() = ShadowTextToSpeech.getLastParams()!!.getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME)

    /**
     * A main-frame GET with a gesture; only the URL changes between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
