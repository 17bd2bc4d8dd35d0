/*
 * Picks a mascot image, a status line and a launcher alias name from the saved login token, the
 * last-played timestamp and the current hour. The checks run in a fixed priority. First, having no
 * token gives the normal state. Next, recent play within 2 or 5 hours wins. Otherwise, the hour of
 * day picks the mood.
 */
package com.syledex.english

import android.content.Context
import java.util.Calendar
import java.util.concurrent.TimeUnit

object MascotManager {

    // Launcher activity-alias names
    const val ALIAS_NORMAL     = ".LauncherNormal"
    const val ALIAS_FIRE       = ".LauncherFire"
    const val ALIAS_STUDY_TIME = ".LauncherStudyTime"
    const val ALIAS_EARLY      = ".LauncherEarly"
    const val ALIAS_SAD        = ".LauncherSad"
    const val ALIAS_ANGRY      = ".LauncherAngry"
    const val ALIAS_SLEEPY     = ".LauncherSleepy"

    /**
     * The order of checks matters: an earlier match returns before any later condition is looked
     * at.
     */
    fun getMascotState(context: Context): MascotState {
        val prefs = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE)
        val token = prefs.getString(AppConstants.KEY_TOKEN, null)

        // Guest / not logged in
        if (token.isNullOrEmpty()) {
            // The guest flag is not read here, so guests get this state too.
            return MascotState(
                imageRes   = R.mipmap.ic_mascot_normal,
                statusText = "Welcome! Ready to study?",
                alias      = ALIAS_NORMAL
            )
        }

        val lastPlayed = prefs.getLong("last_played_time", 0L)
        val currentTime = System.currentTimeMillis()
        // A stored zero means never played; 100 pushes it past both recency thresholds. toHours
        // truncates, so 4 h 59 min gives 4, which is under 5 and yields the normal state. A
        // timestamp in the future gives a negative count, which counts as under 2.
        val hoursSincePlayed = if (lastPlayed == 0L) 100L
                               else TimeUnit.MILLISECONDS.toHours(currentTime - lastPlayed)
        // This is the device's local hour, 0 to 23. Hours 0 to 4 fall to the else branch (sleepy).
        // For example, 16 gives sad and 22 gives angry.
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        // Priority 1: Played within the last 2 hours
        if (hoursSincePlayed < 2) {
            return MascotState(
                imageRes   = R.mipmap.ic_mascot_fire,
                statusText = "You're on fire! Keep it up!",
                alias      = ALIAS_FIRE
            )
        }

        // Priority 2: Played within the last 5 hours
        if (hoursSincePlayed < 5) {
            return MascotState(
                imageRes   = R.mipmap.ic_mascot_normal,
                statusText = "Good job! Ready for more?",
                alias      = ALIAS_NORMAL
            )
        }

        // Priority 3: Time-based mood
        return when (currentHour) {
            in 5..9  -> MascotState(R.mipmap.ic_mascot_early,      "Early start? Let's study!",   ALIAS_EARLY)
            in 10..15 -> MascotState(R.mipmap.ic_mascot_study_time, "Prime study time!",           ALIAS_STUDY_TIME)
            in 16..17 -> MascotState(R.mipmap.ic_mascot_sad,        "Missing you...",              ALIAS_SAD)
            in 18..20 -> MascotState(R.mipmap.ic_mascot_normal,     "Evening session?",            ALIAS_NORMAL)
            in 21..23 -> MascotState(R.mipmap.ic_mascot_angry,      "Don't break your streak!",   ALIAS_ANGRY)
            else      -> MascotState(R.mipmap.ic_mascot_sleepy,     "Zzz... Resting.",             ALIAS_SLEEPY)
        }
    }

    /**
     * The alias is always one of the ALIAS_ constants above.
     */
    data class MascotState(
        val imageRes: Int,
        val statusText: String,
        val alias: String
    )
}
