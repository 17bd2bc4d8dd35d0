/*
 * Starts the app from its launcher entry with no stored login and checks that the login screen
 * comes up with its button shown. It then draws the whole window into a bitmap and writes it out
 * as a PNG.
 */
package com.syledex.english

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StandInServer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    // The login form posts to the sign-in stand-in
    @Before
    fun startSignIn() = StandInServer.start()

    @Test
    fun launcherEntryOpensTheLoginForm() {
        val activity = launchApp()
        assertTrue(activity is LoginActivity)
        assertTrue(activity.findViewById<android.view.View>(R.id.btnLogin).isShown)

        // The README's start command shows this picture of the first screen
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, and Bitmap.createBitmap throws if
        // either side is zero.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        File("target/start-screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
