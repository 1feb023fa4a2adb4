package app.language.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.S_2
import app.binding.RadioCardBinding
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.domain.entities.ItemLanguage

/**
 * clicker receives the tapped item's languageCode through LanguageClickListener mode 0.
 */
class LanguageAdapter(
    val clicker: (String) -> Unit
) : S_2<ItemLanguage, LanguageAdapter.LanguageViewHolder>(LanguageDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.n_2 {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val binding = RadioCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.n_2, position: Int) {
        (holder as LanguageViewHolder).run {

            val item = b(position) as ItemLanguage

            binding.run {

                // Card, label and radio all read item.isSelected, so they always agree on rebind.
                card.isSelected = item.isSelected
                label.text = item.languageName
                label.isSelected = item.isSelected
                radioButton.isChecked = item.isSelected
                radioButton.isSelected = item.isSelected
                image.setImageResource(item.flagIcon)

                // A new listener on every bind makes a recycled card report the item now bound.
                card.setOnClickListener(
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
    ) : RecyclerView.n_2(binding.root)
}
