/*
 * Holds one level row's display text, url, accent colour and lock state.
 */
package com.syledex.english

data class LevelItem(
    val label: String,
    val subtitle: String,
    val url: String,
    val colorHex: String,
    val score: String = "",
    val isLocked: Boolean = false
)
