/*
 * ListAdapter diffs each submitted list on a background thread with DiffCallback, then rebinds
 * only the cards that changed; each card loads its uri through Glide.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardImageBinding
import com.bumptech.glide.Glide
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.domain.entities.ItemImageStatus

/**
 * The image statuses as a grid of thumbnails; clicker gets the position of the card tapped.
 */
class ImageStatusAdapter(val clicker: (Int) -> Unit) :
    ListAdapter<ItemImageStatus, ImageStatusAdapter.ViewHolder>(DiffCallback) {

    class ViewHolder(val binding: CardImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(CardImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        /**
         * The listener is set once per holder and reads bindingAdapterPosition at tap time, so a
         * recycled card reports its current position; while a card is being removed it is
         * NO_POSITION (-1).
         */
        holder.binding.cardContainer.setOnClickListener { clicker(holder.bindingAdapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Glide replaces any load still pending on this recycled view, so a late image cannot land
        // on the wrong card.
        Glide.with(holder.binding.image).load(getItem(position).uri).into(holder.binding.image)
    }

    private object DiffCallback : DiffUtil.ItemCallback<ItemImageStatus>() {
        override fun areItemsTheSame(oldItem: ItemImageStatus, newItem: ItemImageStatus) = oldItem.uri == newItem.uri
        override fun areContentsTheSame(oldItem: ItemImageStatus, newItem: ItemImageStatus) = oldItem == newItem
    }
}
