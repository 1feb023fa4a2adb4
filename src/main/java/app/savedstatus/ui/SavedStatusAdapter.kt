/*
 * Shows saved status items as image cards in a RecyclerView. ListAdapter diffs submitted lists
 * with SavedStatusDiffCallback, and onCreateViewHolder inflates a CardTwoImagesBinding for each
 * holder. onBindViewHolder loads the item's uri into the card image with Glide and shows the badge
 * only for videos. A card click goes through AdapterClickListener with kind 0, which calls clicker
 * with the holder's current adapter position.
 */
package app.savedstatus.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardTwoImagesBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.domain.entities.ItemSavedStatus

/**
 * clicker receives the card's position at click time.
 */
class SavedStatusAdapter(
    val clicker: (Int) -> Unit
) : ListAdapter<ItemSavedStatus, RecyclerView.ViewHolder>(SavedStatusDiffCallback) {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder).binding
        val item = getItem(position)
        if (item != null) {
            val uri: Uri? = item.uri
            val isVideo = item.isVideo
            // Videos are center-cropped; other items load at the image view's current size without
            // cropping.
            if (isVideo) {

                Glide.with(binding.root.context)
                    .load(uri)
                    .override(binding.image.width, binding.image.height)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.image)
            } else {
                Glide.with(binding.root.context)
                    .load(uri)
                    .override(binding.image.width, binding.image.height)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.image)
            }
            // Holders are reused, so setting this on every bind clears a badge left over from an
            // earlier video item.
            binding.badge.isVisible = isVideo
        }

        // The listener is set even for a null item; it reads the holder's position at click time,
        // as a refreshed list moves cards without binding them again.
        binding.cardContainer.setOnClickListener { AdapterClickListener(this, holder.bindingAdapterPosition, 0).onClick(it) }
    }

    /**
     * parent supplies the layout params, but attachToParent is false because RecyclerView attaches
     * the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = CardTwoImagesBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }

    inner class BindingViewHolder(val binding: CardTwoImagesBinding) : RecyclerView.ViewHolder(binding.root)

}
