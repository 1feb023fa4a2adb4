/*
 * Diffs ThemeItem lists through data-class equality, so items count as the same only when name and
 * selection both match; contents then compare names alone.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import theme.ThemeItem

class ThemeDiffCallback : DiffUtil.ItemCallback<ThemeItem>() {

    override fun areItemsTheSame( oldItem: ThemeItem, newItem: ThemeItem ) = oldItem == newItem

    override fun areContentsTheSame( oldItem: ThemeItem, newItem: ThemeItem ) = oldItem.themeName == newItem.themeName

    companion object {
        @JvmField
        val instance = ThemeDiffCallback()
    }
}
