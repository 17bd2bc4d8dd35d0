/*
 * Shows one scrollable list screen in one of three modes, chosen by the launching intent's
 * category and grade extras: an EIKEN grade picker, the levels of one EIKEN grade, or the TOEIC
 * levels. Each mode builds a list of LevelItem rows and hands it to LevelAdapter together with a
 * click handler. Picking a grade starts this same activity again with a grade extra. Picking a
 * level opens GameActivity with the row's URL and label, or PaywallActivity when the row is
 * locked. Level rows read stored scores and the guest flag from shared preferences, and the list
 * is built only in onCreate.
 */
package com.syledex.english

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LevelListActivity : AppCompatActivity() {

    /**
     * Holds the display text for one grade, the folder and file prefix used to build its level
     * URLs, how many levels it has, and its row colour.
     */
    data class GradeInfo(
        val key: String,
        val displayName: String,
        val emoji: String,
        val folder: String,
        val filePrefix: String,
        val levelCount: Int,
        val difficulty: String,
        val colorHex: String
    )

    /**
     * An unknown key keeps the given key and shows the plain name "EIKEN", but it takes Grade 1's
     * folder, prefix and level count, so an unexpected grade extra still lists Grade 1's thirteen
     * levels.
     */
    private fun gradeInfoFor(key: String) = when (key) {
        AppConstants.EIKEN_GRADE_1 -> GradeInfo(AppConstants.EIKEN_GRADE_1, "EIKEN Grade 1",      "🏆", "EIKEN-1",     "EIKEN1",    13, "Advanced",           "#ef4444")
        AppConstants.EIKEN_PRE_1   -> GradeInfo(AppConstants.EIKEN_PRE_1,   "EIKEN Pre-Grade 1",  "⭐", "EIKEN-pre-1", "EIKENpre1", 28, "Upper-Intermediate", "#f97316")
        AppConstants.EIKEN_GRADE_2 -> GradeInfo(AppConstants.EIKEN_GRADE_2, "EIKEN Grade 2",      "🎯", "EIKEN-2",     "EIKEN2",    29, "Intermediate",       "#eab308")
        AppConstants.EIKEN_PRE_2   -> GradeInfo(AppConstants.EIKEN_PRE_2,   "EIKEN Pre-Grade 2",  "🌟", "EIKEN-pre-2", "EIKENpre2", 22, "Lower-Intermediate", "#22c55e")
        AppConstants.EIKEN_GRADE_3 -> GradeInfo(AppConstants.EIKEN_GRADE_3, "EIKEN Grade 3",      "🎮", "EIKEN-3",     "EIKEN3",    21, "Elementary",         "#14b8a6")
        AppConstants.EIKEN_GRADE_4 -> GradeInfo(AppConstants.EIKEN_GRADE_4, "EIKEN Grade 4",      "📚", "EIKEN-4",     "EIKEN4",    20, "Basic",              "#3b82f6")
        AppConstants.EIKEN_GRADE_5 -> GradeInfo(AppConstants.EIKEN_GRADE_5, "EIKEN Grade 5",      "🌈", "EIKEN-5",     "EIKEN5",    21, "Beginner",           "#a855f7")
        else                       -> GradeInfo(key,                        "EIKEN",              "🏆", "EIKEN-1",     "EIKEN1",    13, "Advanced",           "#ef4444")
    }

    /**
     * Lists the grades from Grade 5 up to Grade 1. Grade 2's subtitle, for example, reads "29
     * Levels  •  Intermediate".
     */
    private fun eikenGradeList(): List<LevelItem> {
        return listOf(
            AppConstants.EIKEN_GRADE_5, AppConstants.EIKEN_GRADE_4, AppConstants.EIKEN_GRADE_3, AppConstants.EIKEN_PRE_2,
            AppConstants.EIKEN_GRADE_2, AppConstants.EIKEN_PRE_1, AppConstants.EIKEN_GRADE_1
        ).map { key ->
            val g = gradeInfoFor(key)
            // The url slot carries the grade key, not a web address; the grade-picker click
            // handler in onCreate reads it back as the grade extra.
            LevelItem("${g.emoji}  ${g.displayName}", "${g.levelCount} Levels  •  ${g.difficulty}", key, g.colorHex)
        }
    }

    /**
     * Levels run from 1 to levelCount. For Grade 2, level 3 gives the path
     * "/Qgame/EIKEN-2/EIKEN2-3.html", which is used both in the level's URL and in its score key.
     */
    private fun buildEikenLevels(g: GradeInfo): List<LevelItem> {
        val prefs = getSharedPreferences(AppConstants.PREFS_NAME, MODE_PRIVATE)
        val isGuest = prefs.getBoolean("is_guest", false)
        return (1..g.levelCount).map { level ->
            val path = "/Qgame/${g.folder}/${g.filePrefix}-$level.html"
            // The default of -1 means no stored score, which leaves the badge empty. A stored 0
            // still shows as "🏆 0". The key depends only on the path, so changing a grade's folder
            // or prefix makes scores already stored under the old key stop showing.
            val score = prefs.getInt("score_$path", -1)
            // Guests get levels 4 and up locked
            LevelItem("Level $level", "${g.displayName}  •  ${g.difficulty}", "https://www.quiz-games.example${path}", g.colorHex, if (score >= 0) "🏆 $score" else "", isGuest && level >= 4)
        }
    }

    /**
     * Builds a fixed 31 levels. The onCreate subheader states the same count in its text, so the
     * two must change together.
     */
    private fun buildToeicLevels(): List<LevelItem> {
        val prefs = getSharedPreferences(AppConstants.PREFS_NAME, MODE_PRIVATE)
        val isGuest = prefs.getBoolean("is_guest", false)
        val colors = listOf("#6366f1","#8b5cf6","#a855f7","#ec4899","#f43f5e",
            "#ef4444","#f97316","#eab308","#22c55e","#14b8a6")
        return (1..31).map { level ->
            val path = "/Qgame/TOEIC/TOEIC-$level.html"
            val score = prefs.getInt("score_$path", -1)
            // Colours cycle through the ten entries; for level 11, (11 - 1) % 10 = 0 picks the
            // first colour again. Guests get levels 4 and up locked, the same rule as for EIKEN.
            LevelItem("Level $level", "TOEIC Vocabulary Set $level", "https://www.quiz-games.example${path}", colors[(level - 1) % colors.size], if (score >= 0) "🏆 $score" else "", isGuest && level >= 4)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_level_list)

        // A missing category becomes an empty string, so any category other than EIKEN, including
        // none, falls through to the TOEIC branch.
        val category = intent.getStringExtra(AppConstants.EXTRA_CATEGORY) ?: ""
        val gradeKey = intent.getStringExtra(AppConstants.EXTRA_GRADE)

        val tvHeader      = findViewById<TextView>(R.id.tvLevelHeader)
        val tvSub         = findViewById<TextView>(R.id.tvLevelSubheader)
        val recyclerView  = findViewById<RecyclerView>(R.id.recyclerLevels)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (category == AppConstants.CATEGORY_EIKEN && gradeKey == null) {
            // Show grade selection
            supportActionBar?.title = "EIKEN"
            tvHeader.text = "🏆 EIKEN  英語検定"
            tvSub.text    = "Select a grade to see its levels"
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = LevelAdapter(eikenGradeList()) { item ->
                val intent = android.content.Intent(this, LevelListActivity::class.java)
                intent.putExtra(AppConstants.EXTRA_CATEGORY, AppConstants.CATEGORY_EIKEN)
                intent.putExtra(AppConstants.EXTRA_GRADE,    item.url)   // url field carries the grade key
                startActivity(intent)
            }
        } else if (category == AppConstants.CATEGORY_EIKEN && gradeKey != null) {
            // Show levels for chosen grade
            val g = gradeInfoFor(gradeKey)
            supportActionBar?.title = g.displayName
            tvHeader.text = "${g.emoji} ${g.displayName}"
            tvSub.text    = "${g.levelCount} Levels  •  ${g.difficulty}"
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = LevelAdapter(buildEikenLevels(g)) { item ->
                if (item.isLocked) {
                    startActivity(android.content.Intent(this, PaywallActivity::class.java))
                } else {
                    val intent = android.content.Intent(this, GameActivity::class.java)
                    intent.putExtra(AppConstants.EXTRA_GAME_URL,   item.url)
                    intent.putExtra(AppConstants.EXTRA_GAME_TITLE, item.label)
                    startActivity(intent)
                }
            }
        } else {
            // TOEIC
            supportActionBar?.title = "TOEIC"
            tvHeader.text = "💼 TOEIC  Business English"
            tvSub.text    = "31 Levels  •  Select a level to begin"
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = LevelAdapter(buildToeicLevels()) { item ->
                if (item.isLocked) {
                    startActivity(android.content.Intent(this, PaywallActivity::class.java))
                } else {
                    val intent = android.content.Intent(this, GameActivity::class.java)
                    intent.putExtra(AppConstants.EXTRA_GAME_URL,   item.url)
                    intent.putExtra(AppConstants.EXTRA_GAME_TITLE, item.label)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow only finishes this activity, returning to whatever started it, such as the
        // grade-picker instance of this same screen.
        if (item.itemId == android.R.id.home) { finish(); return true }
        return super.onOptionsItemSelected(item)
    }
}
