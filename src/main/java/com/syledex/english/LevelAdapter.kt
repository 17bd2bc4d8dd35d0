/*
 * Binds a fixed list of LevelItem rows to a RecyclerView by inflating item_level_row for each
 * holder and filling in its label, subtitle and score. Locked rows get a lock glyph, dimmed text
 * and a grey accent. Unlocked rows get a chevron, full opacity and their own accent colour.
 * Tapping a row passes its item to onClick.
 */
package com.syledex.english

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class LevelAdapter(
    private val items: List<LevelItem>,
    private val onClick: (LevelItem) -> Unit
) : RecyclerView.Adapter<LevelAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val accent: View = view.findViewById(R.id.viewAccent)
        val tvLabel: TextView = view.findViewById(R.id.tvLevelLabel)
        val tvSubtitle: TextView = view.findViewById(R.id.tvLevelSubtitle)
        val tvScore: TextView = view.findViewById(R.id.tvLevelScore)
        val tvChevron: TextView = view.findViewById(R.id.tvChevron)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_level_row, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.tvLabel.text = item.label
        holder.tvSubtitle.text = item.subtitle
        holder.tvScore.text = item.score

        // Both branches set the chevron text and size and the text alphas, because a recycled
        // holder keeps whatever the previous row set.
        if (item.isLocked) {
            holder.tvChevron.text = "🔒"
            holder.tvChevron.textSize = 20f
            holder.tvLabel.alpha = 0.5f
            holder.tvSubtitle.alpha = 0.5f
            holder.accent.setBackgroundColor(Color.parseColor("#444455"))
        } else {
            holder.tvChevron.text = "›"
            holder.tvChevron.textSize = 28f
            holder.tvLabel.alpha = 1f
            holder.tvSubtitle.alpha = 1f
            // An unparsable colour string leaves the accent unchanged
            try {
                holder.accent.setBackgroundColor(Color.parseColor(item.colorHex))
            } catch (_: Exception) {}
        }

        // The lambda captures this position's item, so rebinding the holder replaces the listener
        // with one for the new row.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items.size
}
