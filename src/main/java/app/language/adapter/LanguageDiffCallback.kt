package app.language.adapter

import androidx.recyclerview.widget.z_2
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.domain.entities.ItemLanguage

object LanguageDiffCallback : z_2() {

    /**
     * a compares whole items with equals.
     */
    override fun a(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as ItemLanguage) == (newItem as ItemLanguage)
    }

    /**
     * b matches on languageCode only, whatever else differs.
     */
    override fun b(oldItem: Any, newItem: Any): Boolean {
        val oldLanguage = oldItem as ItemLanguage
        val newLanguage = newItem as ItemLanguage

        return oldLanguage.languageCode == newLanguage.languageCode
    }
}
