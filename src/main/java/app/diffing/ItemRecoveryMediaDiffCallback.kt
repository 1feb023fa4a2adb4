package app.diffing

import androidx.recyclerview.widget.z_2

import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.entities.ItemRecoveryMedia

object ItemRecoveryMediaDiffCallback : z_2<ItemRecoveryMedia>() {

    override fun a(
        oldItem: ItemRecoveryMedia,
        newItem: ItemRecoveryMedia
    ): Boolean {
        return oldItem == newItem
    }

    override fun b(
        oldItem: ItemRecoveryMedia,
        newItem: ItemRecoveryMedia
    ): Boolean {
        // Only the path is compared, so two items with the same path match here even when their
        // other fields differ.
        return oldItem.path == newItem.path
    }
}
