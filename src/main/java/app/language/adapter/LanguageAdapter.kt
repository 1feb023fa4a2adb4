/*
 * Shows a list of languages as radio-style cards and reports the tapped language's code through
 * clicker. ListAdapter diffs submitted lists with LanguageDiffCallback. Each bind copies
 * isSelected onto the card, label and radio button, sets the name and flag icon, and attaches a
 * mode-0 LanguageClickListener that calls clicker with the item's languageCode. Selection is read
 * only from the items and the adapter never changes it, so a new selection shows only after a new
 * list is submitted.
 */
package app.language.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import app.binding.RadioCardBinding
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.domain.entities.ItemLanguage

class LanguageAdapter(
    val clicker: (String) -> Unit
) : ListAdapter<ItemLanguage, LanguageAdapter.LanguageViewHolder>(LanguageDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = RadioCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.run {

            val item = getItem(position)

            binding.run {

                cardContainer.isSelected = item.isSelected
                label.text = item.languageName
                label.isSelected = item.isSelected
                radioButton.isChecked = item.isSelected
                radioButton.isSelected = item.isSelected
                image.setImageResource(item.flagIcon)

                // A new listener on every bind keeps the click tied to the item now shown at this
                // position rather than to a recycled row's old item.
                cardContainer.setOnClickListener(
                    LanguageClickListener(0, this@LanguageAdapter, item)
                )
            }
        }
    }

    // ---------------------------------------------------------
    // VIEW HOLDER
    // ---------------------------------------------------------
    inner class LanguageViewHolder(
        val binding: RadioCardBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
