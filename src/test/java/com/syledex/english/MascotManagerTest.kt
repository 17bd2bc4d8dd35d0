/*
 * Checks how MascotManager picks the mascot's mood from the stored token, the last play time and
 * the local hour. Each hour is reached by swapping the default time zone around a single call.
 */
package com.syledex.english

import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MascotManagerTest {

    private val hour = 3_600_000L

    /** The mood at the given local hour, reached by moving the default time zone. */
    private fun moodAt(localHour: Int, playedAgo: Long? = null, token: String? = "t1"): MascotManager.MascotState {
        val edit = prefs().edit().clear()
        token?.let { edit.putString(AppConstants.KEY_TOKEN, it) }
        // playedAgo is counted back from now: 0 means a play at this moment, and null stores no
        // play time.
        playedAgo?.let { edit.putLong("last_played_time", System.currentTimeMillis() - it) }
        edit.commit()
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        val saved = TimeZone.getDefault()
        // The offset makes the local hour equal localHour and stays within -12 to +11 hours. For
        // example, at 03 UTC, localHour 22 gives floorMod(31, 24) - 12 = -5, which is UTC-5, where
        // it is 22.
        TimeZone.setDefault(SimpleTimeZone((Math.floorMod(localHour - utcHour + 12, 24) - 12) * hour.toInt(), "test"))
        try {
            return MascotManager.getMascotState(context)
        } finally {
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun withoutATokenTheMascotIsNormalWhateverThePlay() {
        val state = moodAt(22, playedAgo = 0, token = null)
        assertEquals(MascotManager.ALIAS_NORMAL, state.alias)
        assertEquals("Welcome! Ready to study?", state.statusText)
    }

    @Test
    fun recentPlayOutranksTheHour() {
        // At 22, under two hours since play gives fire, two to just under five hours gives normal
        // with "Good job", and five hours or more gives angry.
        assertEquals(MascotManager.ALIAS_FIRE, moodAt(22, playedAgo = 2 * hour - 60_000).alias)
        val good = moodAt(22, playedAgo = 2 * hour)
        assertEquals(MascotManager.ALIAS_NORMAL, good.alias)
        assertEquals("Good job! Ready for more?", good.statusText)
        assertEquals(MascotManager.ALIAS_NORMAL, moodAt(22, playedAgo = 5 * hour - 60_000).alias)
        assertEquals(MascotManager.ALIAS_ANGRY, moodAt(22, playedAgo = 5 * hour).alias)
    }

    @Test
    fun otherwiseTheHourSetsTheMood() {
        // With a token but no play time stored, only the hour decides.
        assertEquals(MascotManager.ALIAS_SLEEPY, moodAt(4).alias)
        assertEquals(MascotManager.ALIAS_EARLY, moodAt(5).alias)
        assertEquals(MascotManager.ALIAS_STUDY_TIME, moodAt(10).alias)
        assertEquals(MascotManager.ALIAS_SAD, moodAt(16).alias)
        assertEquals("Evening session?", moodAt(18).statusText)
        assertEquals(MascotManager.ALIAS_ANGRY, moodAt(21).alias)
    }
}
