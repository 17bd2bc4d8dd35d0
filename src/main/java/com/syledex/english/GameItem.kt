/*
 * Holds one game entry's display text, link, colour and emoji.
 */
package com.syledex.english

data class GameItem(
    val title: String,
    val subtitle: String,
    val url: String,
    val colorHex: String,
    val emoji: String
)
