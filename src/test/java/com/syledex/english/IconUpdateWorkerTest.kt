package com.syledex.english

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IconUpdateWorkerTest {

    @Test
    fun enablesOnlyTheAliasOfTheMascotsMood() {
        startWorkManager()
        // Played just now: fire, whatever the hour
        prefs().edit().putString(AppConstants.KEY_TOKEN, "t1")
            .putLong("last_played_time", System.currentTimeMillis()).commit()
        val request = OneTimeWorkRequest.from(IconUpdateWorker::class.java)
        WorkManager.getInstance(context).enqueue(request)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(request.id))

        assertEquals(listOf(MascotManager.ALIAS_FIRE), enabledAliases())
    }
}

fun enabledAliases() = listOf(
    MascotManager.ALIAS_NORMAL, MascotManager.ALIAS_FIRE, MascotManager.ALIAS_STUDY_TIME, MascotManager.ALIAS_EARLY,
    MascotManager.ALIAS_SAD, MascotManager.ALIAS_ANGRY, MascotManager.ALIAS_SLEEPY
).filter {
    val component = ComponentName(context.packageName, context.packageName + it)
    context.packageManager.getComponentEnabledSetting(component) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
}
