/*
 * Diffs saved status items for ListAdapter. The same path means the same item, and full equality
 * decides whether its card needs binding again.
 */
package app.savedstatus.ui

import androidx.recyclerview.widget.DiffUtil
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.domain.entities.ItemSavedStatus

object SavedStatusDiffCallback : DiffUtil.ItemCallback<ItemSavedStatus>() {
    override fun areContentsTheSame(oldItem: ItemSavedStatus, newItem: ItemSavedStatus): Boolean {
        return oldItem == newItem
    }


    override fun areItemsTheSame(oldItem: ItemSavedStatus, newItem: ItemSavedStatus): Boolean {
        return oldItem.path == newItem.path
    }
}
