/*
 * Tells DiffUtil how to compare recovery media items. An item keeps its identity as long as its
 * path stays the same, and its row is rebound whenever equals reports a difference.
 */
package app.diffing

import androidx.recyclerview.widget.DiffUtil

import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.entities.ItemRecoveryMedia

object ItemRecoveryMediaDiffCallback : DiffUtil.ItemCallback<ItemRecoveryMedia>() {

    override fun areContentsTheSame(
        oldItem: ItemRecoveryMedia,
        newItem: ItemRecoveryMedia
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: ItemRecoveryMedia,
        newItem: ItemRecoveryMedia
    ): Boolean {
        return oldItem.path == newItem.path
    }
}
