/*
 * Shows themes as radio cards whose card, label and button all mirror the item's isSelected flag,
 * and diffs lists with the shared ThemeDiffCallback. A tap only passes the theme name to clicker
 * and changes no flag, so the view updates once the caller submits a new list.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardRadioTextBinding
import theme.ThemeItem

class ThemeAdapter(
    val clicker: (String) -> Unit
) : ListAdapter<ThemeItem, ThemeAdapter.ThemeViewHolder>(ThemeDiffCallback.instance) {
    inner class ThemeViewHolder(
        val binding: CardRadioTextBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(  parent: ViewGroup, viewType: Int ) = ThemeViewHolder(
        binding = CardRadioTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder( holder: ThemeViewHolder, position: Int ) {
        val data = getItem(position)
        holder.binding.apply {
            cardContainer.isSelected = data.isSelected
            label.apply{
                text = data.themeName
                isSelected = data.isSelected

            }
            radioButton.apply{
                isSelected = data.isSelected
                isChecked = data.isSelected
            }
            // Set on every bind, replacing the listener left from the card's previous item, so a
            // recycled card reports its current theme.
            cardContainer.setOnClickListener {
                clicker(data.themeName)
            }
        }
    }
}
