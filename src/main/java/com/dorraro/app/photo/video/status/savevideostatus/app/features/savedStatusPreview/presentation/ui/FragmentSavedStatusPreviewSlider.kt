package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.presentation.ui

import android.net.Uri
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.bumptech.glide.Glide
import app.binding.FragmentSavedStatusPreviewSliderBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.launchWhenResumed
import viewmodels.SharedPreviewViewModel
import viewmodels.SliderViewModel

/**
 * Each page shows one status picked by the "position" argument from the activity-wide list.
 */
class FragmentSavedStatusPreviewSlider :
    BaseFragment<FragmentSavedStatusPreviewSliderBinding>(FragmentSavedStatusPreviewSliderBinding::inflate) {

    /**
     * Built when the page shows a video and released with the page's view, so an image page has
     * none and a recreated view gets a new one.
     */
    var player: ExoPlayer? = null
        private set

    private val previewViewModel by viewModels<SliderViewModel>()
    private val activityViewModel by activityViewModels<SharedPreviewViewModel>()


    override fun setupViews() {
        // A missing or out-of-range position gives null, which leaves selectedStatus untouched
        // instead of throwing; a missing key reads as 0.
        val status = activityViewModel.statuses.value?.getOrNull(
            requireArguments().getInt("position")
        )
        status?.let {
            previewViewModel.selectedStatus.value = it
        }

        // Once this page is the one shown (neighbour pages are only started), so that only its
        // video plays.
        launchWhenResumed {
            // Shows the selected status either in the player (video) or in the image view.
            previewViewModel.selectedStatus.observe(
                viewLifecycleOwner
            ) {
                // A null selection leaves both views as the layout set them.
                it?.let { item ->
                    val isVideo = item.isVideo
                    val statusUri = item.uri

                    // Only the view for the item's type is made visible; the other keeps its
                    // layout visibility.
                    if (isVideo) {
                        binding.playerView.visibility = View.VISIBLE
                        val player = player ?: ExoPlayer.Builder(requireContext()).build().also { player = it }
                        binding.playerView.player = player

                        // The URI is rebuilt from its string form before being handed to the media
                        // item builder.
                        val uri = Uri.parse(statusUri.toString())
                        val mediaItem = MediaItem.Builder().setUri(uri).build()

                        player.setMediaItem(mediaItem)
                        player.prepare()
                        player.play()
                        player.playWhenReady = true
                    } else {
                        binding.imageView.visibility = View.VISIBLE
                        Glide.with(requireContext())
                            .load(statusUri.toString())
                            .into(binding.imageView)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
    }

    /** Releases the player once: the page's view or the preview, whichever goes first. */
    fun releasePlayer() {
        player?.release()
        player = null
    }

    companion object

}
