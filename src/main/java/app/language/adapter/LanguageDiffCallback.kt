/*
 * Tells ListAdapter how to diff language lists. Rows count as the same language when their
 * languageCode matches, so a language whose other fields change is rebound in place rather than
 * removed and added again.
 */
package app.language.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.domain.entities.ItemLanguage

object LanguageDiffCallback : DiffUtil.ItemCallback<ItemLanguage>() {

    /**
     * Compares whole items with equals.
     */
    override fun areContentsTheSame(oldItem: ItemLanguage, newItem: ItemLanguage): Boolean {
        return oldItem == newItem
    }

    /**
     * Matches on languageCode only, whatever else differs.
     */
    override fun areItemsTheSame(oldItem: ItemLanguage, newItem: ItemLanguage): Boolean {
        return oldItem.languageCode == newItem.languageCode
    }
}
