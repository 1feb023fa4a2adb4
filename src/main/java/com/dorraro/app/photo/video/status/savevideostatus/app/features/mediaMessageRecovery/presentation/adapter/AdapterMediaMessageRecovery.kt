/*
 * Shows recovered media items in a RecyclerView with three row layouts chosen by each item's file
 * type: one card for images, another for videos, and an info row shared by audio and voicemail.
 * ListAdapter diffs submitted lists through ItemRecoveryMediaDiffCallback. getItemViewType maps
 * the file type to a constant, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it according to the holder's class. A click on a row posts a navigation
 * direction carrying the item to the directions event of the FragmentMediaMessageRecovery reached
 * through the clicker.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import extensions.onClick
import app.binding.CardLinearBinding
import app.binding.CardRelativeBinding
import app.binding.LinearInfoBinding
import clicker.MediaItemClicker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.entities.ItemRecoveryMedia
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.enums.ItemRecoveryMediaFileType
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.presentation.ui.FragmentMediaMessageRecovery
import app.diffing.ItemRecoveryMediaDiffCallback
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.dashboard.nav.ActionFragmentDashboardToFragmentMediaMessageRecoveryDetailsAudios
import app.dashboard.nav.ActionFragmentDashboardToFragmentMediaMessageRecoveryDetailsImages
import app.dashboard.nav.ActionFragmentDashboardToFragmentMediaMessageRecoveryDetailsVideos
import recovery.RecoveryClickHandler

/**
 * clicker is used only through a cast to RecoveryClickHandler inside the click lambdas, with its
 * owner cast to FragmentMediaMessageRecovery. A clicker of any other kind is accepted here but
 * fails with ClassCastException on the first click.
 */
class AdapterMediaMessageRecovery(val clicker: MediaItemClicker) :
    ListAdapter<ItemRecoveryMedia, RecyclerView.ViewHolder>(ItemRecoveryMediaDiffCallback) {

    /**
     * VOICEMAIL and AUDIO share TYPE_AUDIO and therefore the same row layout. The else branch
     * throws for any other file type, so every submitted item must be one of the four listed
     * types.
     */
    override fun getItemViewType(position: Int): Int {
        val mediaItem = getItem(position)
        return when (mediaItem.fileType) {
            ItemRecoveryMediaFileType.VOICEMAIL, ItemRecoveryMediaFileType.AUDIO -> TYPE_AUDIO
            ItemRecoveryMediaFileType.VIDEO -> TYPE_VIDEO
            ItemRecoveryMediaFileType.IMAGE -> TYPE_IMAGE
            else -> throw NoWhenBranchMatchedException()
        }
    }


    /**
     * Branches on the holder's class rather than the view type. onCreateViewHolder built the
     * holder from getItemViewType, so the holder class and the item's file type agree.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is ViewHolderTypeImage -> {
                // The image is loaded below with override set to the ImageView's current width and
                // height. AT_LEAST downsampling keeps the decoded bitmap from being smaller than
                // that size, and DiskCacheStrategy.ALL caches both the source and the resized
                // result.
                with(holder.binding) {
                    // getDateInstance uses the default locale and style, so the title shows only
                    // the calendar date of lastModified, a millisecond timestamp.
                    title.text = DateFormat.getDateInstance().format(Date(item.lastModified))
                    // Load the image using Glide
                    Glide.with(root.context)
                        .load(item.uri)
                        .override(image.width, image.height)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(
                            RequestOptions()
                                .downsample(DownsampleStrategy.AT_LEAST)
                        )
                        .into(image)

                    // Hand the click to the fragment's recovery flow
                    layout.onClick {
                        // The casts run on each click, not at bind time. The lambda captures the
                        // item bound here, so the click navigates with that item.
                        val handler = clicker as RecoveryClickHandler
                        // This IMAGE check repeats what getItemViewType already guarantees for
                        // this holder, so a non-image item can never open the image details
                        // screen.
                        if (item.fileType == ItemRecoveryMediaFileType.IMAGE)
                            (handler.owner as FragmentMediaMessageRecovery).diComponent.navigation
                                .directionsEvent.setValue(
                                    ActionFragmentDashboardToFragmentMediaMessageRecoveryDetailsImages(item)
                                )
                    }
                }
            }

            is ViewHolderTypeVideo -> {
                with(holder.binding) {
                    // Same date title and Glide load as the image row, from the item's uri, so the
                    // card shows whatever Glide decodes from the video uri.
                    title.text = DateFormat.getDateInstance().format(Date(item.lastModified))


                    // Load the image using Glide
                    Glide.with(root.context)
                        .load(item.uri)
                        .override(image.width, image.height)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(
                            RequestOptions()
                                .downsample(DownsampleStrategy.AT_LEAST)
                        )
                        .into(image)


                    layout.onClick {
                        val handler = clicker as RecoveryClickHandler
                        // Video clicks post to the same directions event as images; the directions
                        // tell them apart.
                        if (item.fileType == ItemRecoveryMediaFileType.VIDEO)
                            (handler.owner as FragmentMediaMessageRecovery).diComponent.navigation
                                .directionsEvent.setValue(
                                    ActionFragmentDashboardToFragmentMediaMessageRecoveryDetailsVideos(item)
                                )
                    }
                }
            }

            is ViewHolderTypeAudio -> {
                with(holder.binding) {

                    // Set the text for the title
                    title.text = DateFormat.getDateInstance().format(Date(item.lastModified))
                    val locale = Locale.getDefault()
                    // The subtitle uses a 12-hour clock with an AM/PM marker in the default
                    // locale. For example, a lastModified of 14:05 local time gives "02:05 PM" in
                    // an English locale, while the title shows the date of the same timestamp.
                    val sdf = SimpleDateFormat("hh:mm a", locale)
                    val date = sdf.format(Date(item.lastModified))

                    // Set the text for the subtitle
                    subtitle.text = date
                    // Instead of the media uri, the image below loads a bundled drawable:
                    // ic_bg_audio_dashboard for AUDIO and ic_bg_voice_mail for anything else,
                    // which on this holder means VOICEMAIL.
                    detail.text = item.title

                    // Load the image using Glide
                    Glide.with(root.context)
                        .load(if (item.fileType == ItemRecoveryMediaFileType.AUDIO) R.drawable.ic_bg_audio_dashboard else R.drawable.ic_bg_voice_mail)
                        .override(image.width, image.height)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(
                            RequestOptions()
                                .downsample(DownsampleStrategy.AT_LEAST)
                        )
                        .into(image)


                    // Audio rows take the click on layoutContainer rather than layout, and both
                    // AUDIO and VOICEMAIL open the audio details screen.
                    layoutContainer.onClick {
                        val handler = clicker as RecoveryClickHandler
                        if (item.fileType == ItemRecoveryMediaFileType.AUDIO || item.fileType == ItemRecoveryMediaFileType.VOICEMAIL)
                            (handler.owner as FragmentMediaMessageRecovery).diComponent.navigation
                                .directionsEvent.setValue(
                                    ActionFragmentDashboardToFragmentMediaMessageRecoveryDetailsAudios(item)
                                )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Each binding is inflated with attachToParent false, because RecyclerView attaches the
        // holder's view itself.
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_IMAGE -> {
                ViewHolderTypeImage(CardLinearBinding.inflate(inflater, parent, false))
            }

            TYPE_VIDEO -> {
                ViewHolderTypeVideo(CardRelativeBinding.inflate(inflater, parent, false))
            }

            TYPE_AUDIO -> {
                ViewHolderTypeAudio(LinearInfoBinding.inflate(inflater, parent, false))
            }

            else -> {
                // getItemViewType only returns the three constants, so this image fallback is
                // reached only for some other view type.
                ViewHolderTypeImage(CardLinearBinding.inflate(inflater, parent, false))
            }
        }
    }

    /**
     * The three values only need to differ from each other. RecyclerView pools holders by view
     * type, so a row is rebound only into a holder with its own layout.
     */
    companion object {
        private const val TYPE_AUDIO = 3
        private const val TYPE_VIDEO = 2
        private const val TYPE_IMAGE = 1
    }


    /**
     * Each holder exposes its binding so onBindViewHolder can reach the row's views, and the is
     * checks there pick the branch by these classes.
     */
    inner class ViewHolderTypeImage(val binding: CardLinearBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    inner class ViewHolderTypeAudio(val binding: LinearInfoBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    inner class ViewHolderTypeVideo(val binding: CardRelativeBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
