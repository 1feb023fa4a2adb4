/*
 * Holds one language row: flag icon, code, name, and a mutable selected flag.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.domain.entities

data class ItemLanguage(
    val flagIcon: Int,
    val languageCode: String,
    val languageName: String,
    var isSelected: Boolean = false
)
