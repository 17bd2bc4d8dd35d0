package com.syledex.english

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

val context: Context get() = RuntimeEnvironment.getApplication()

fun prefs() = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE)

/** Starts the activity that the intent resolves to, as Android would, up to resumed. */
@Suppress("UNCHECKED_CAST")
fun launch(intent: Intent): Activity {
    val info = context.packageManager.resolveActivity(intent, 0)!!.activityInfo
    val type = Class.forName(info.targetActivity ?: info.name) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get()
}

fun launchApp(): Activity = launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)

/** The intent that the activity started last. */
fun started(from: Activity): Intent = shadowOf(from).nextStartedActivity

/** Starts WorkManager as Android does at the app's start; each test's app gets a new one. */
fun startWorkManager() {
    for ((type, field) in listOf(AppInitializer::class.java to "sInstance",
            WorkManagerImpl::class.java to "sDefaultInstance", WorkManagerImpl::class.java to "sDelegatedInstance")) {
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.syledex.english.androidx-startup")
}

/** Runs the main looper, where the app's background work reports back, until done() holds. */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("no $what")
        Thread.sleep(20)
    }
}

/** A row of a level list, bound by the list's own adapter. */
fun row(list: Activity, position: Int): LevelAdapter.ViewHolder {
    val recycler = list.findViewById<RecyclerView>(R.id.recyclerLevels)
    val holder = recycler.adapter!!.createViewHolder(recycler, 0) as LevelAdapter.ViewHolder
    (recycler.adapter as LevelAdapter).bindViewHolder(holder, position)
    return holder
}

fun rowCount(list: Activity) = list.findViewById<RecyclerView>(R.id.recyclerLevels).adapter!!.itemCount

/** The list that Home's card opens. */
fun levelList(card: Int): Activity {
    val home = launch(started(launchApp()))
    home.findViewById<Button>(card).performClick()
    return launch(started(home))
}

/** What tapping the row starts. */
fun tap(list: Activity, position: Int): Intent {
    row(list, position).itemView.performClick()
    return started(list)
}
