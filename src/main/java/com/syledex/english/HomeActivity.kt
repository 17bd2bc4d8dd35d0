package com.syledex.english

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // A guest has no stored name
        val name = getSharedPreferences(AppConstants.PREFS_NAME, MODE_PRIVATE)
            .getString(AppConstants.KEY_MEMBER_NAME, null)
        findViewById<TextView>(R.id.tvWelcome).text =
            if (name.isNullOrEmpty()) "Welcome, Guest!" else "Welcome, $name!"

        // No grade extra, so the EIKEN card opens the grade list
        findViewById<View>(R.id.cardEiken).setOnClickListener { openLevels(AppConstants.CATEGORY_EIKEN) }
        findViewById<View>(R.id.cardToeic).setOnClickListener { openLevels(AppConstants.CATEGORY_TOEIC) }
    }

    override fun onResume() {
        super.onResume()
        // The mood follows the last play and the hour, so it is read again each time Home shows
        val state = MascotManager.getMascotState(this)
        findViewById<ImageView>(R.id.ivHomeMascot).setImageResource(state.imageRes)
        findViewById<TextView>(R.id.tvHomeMascotStatus).text = state.statusText
    }

    private fun openLevels(category: String) {
        startActivity(Intent(this, LevelListActivity::class.java)
            .putExtra(AppConstants.EXTRA_CATEGORY, category))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_logout) {
            // Without token or guest flag, LoginActivity shows its form instead of skipping to Home
            getSharedPreferences(AppConstants.PREFS_NAME, MODE_PRIVATE).edit()
                .remove(AppConstants.KEY_TOKEN)
                .remove(AppConstants.KEY_MEMBER_NAME)
                .remove("is_guest")
                .apply()
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
