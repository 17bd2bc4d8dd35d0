package com.syledex.english

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Makes the launcher alias of the mascot's current mood the one enabled launcher entry.
 */
class IconUpdateWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val state = MascotManager.getMascotState(applicationContext)
        val aliases = listOf(
            MascotManager.ALIAS_NORMAL, MascotManager.ALIAS_FIRE, MascotManager.ALIAS_STUDY_TIME,
            MascotManager.ALIAS_EARLY, MascotManager.ALIAS_SAD, MascotManager.ALIAS_ANGRY,
            MascotManager.ALIAS_SLEEPY
        )
        // The new entry is enabled before the others go, so the launcher never has none.
        // DONT_KILL_APP keeps the app running through the change.
        for (alias in aliases.sortedBy { it != state.alias }) {
            applicationContext.packageManager.setComponentEnabledSetting(
                ComponentName(applicationContext.packageName, applicationContext.packageName + alias),
                if (alias == state.alias) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
        return Result.success()
    }
}
