package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardSingleImageBinding
import com.bumptech.glide.Glide
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.entities.ItemVideoStatus

/**
 * The video statuses as a grid of their first frames; clicker gets the position of the card tapped.
 */
class VideoStatusAdapter(val clicker: (Int) -> Unit) :
    ListAdapter<ItemVideoStatus, VideoStatusAdapter.ViewHolder>(DiffCallback) {

    class ViewHolder(val binding: CardSingleImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(CardSingleImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.cardContainer.setOnClickListener { clicker(holder.bindingAdapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(holder.binding.image).load(getItem(position).uri).into(holder.binding.image)
    }

    private object DiffCallback : DiffUtil.ItemCallback<ItemVideoStatus>() {
        override fun areItemsTheSame(oldItem: ItemVideoStatus, newItem: ItemVideoStatus) = oldItem.uri == newItem.uri
        override fun areContentsTheSame(oldItem: ItemVideoStatus, newItem: ItemVideoStatus) = oldItem == newItem
    }
}
