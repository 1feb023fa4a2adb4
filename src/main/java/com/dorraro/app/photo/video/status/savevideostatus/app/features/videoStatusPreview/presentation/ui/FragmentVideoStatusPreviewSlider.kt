package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.presentation.ui

import android.net.Uri
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.binding.PlayerCardBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.observeOnViewLifecycle
import viewmodels.VideoStatusListViewModel
import viewmodels.VideoUrlViewModel

class FragmentVideoStatusPreviewSlider : BaseFragment<PlayerCardBinding>(PlayerCardBinding::inflate) {

    companion object {

    }

    /**
     * Built when the page's video is set and released with the page's view, so a recreated view
     * gets a new player.
     */
    var player: ExoPlayer? = null
        private set

    private val statusListViewModel: VideoStatusListViewModel by activityViewModels()

    /**
     * This view model is scoped to this page fragment, so each slider page keeps its own URL.
     */
    private val videoUrlViewModel: VideoUrlViewModel by viewModels(
        ownerProducer = { this@FragmentVideoStatusPreviewSlider }
    )



    override fun initViews() {
        val position = requireArguments().getInt("position")

        // An out-of-range position or a null list leaves the URL unset, and nothing plays.
        val result = statusListViewModel.statuses.value?.elementAtOrNull(position)

        result?.let {
            // The uri, not the file: a tree status's file path is no uri a player can open.
            videoUrlViewModel.videoUrl.value = it.uri.toString()
        }

        // The URL is set before observing, so the observer receives it at once and starts
        // playback once the page is the one shown.
        observeOnViewLifecycle {
            videoUrlViewModel.videoUrl.observe(viewLifecycleOwner) { url ->
                if (url != null) {
                    val player = player ?: ExoPlayer.Builder(requireContext()).build().also { player = it }
                    binding.playerView.player = player
                    val mediaItem = MediaItem.Builder()
                        .setUri(Uri.parse(url)).build()
                    player.setMediaItem(mediaItem)
                    player.prepare()
                    player.play()
                    player.playWhenReady = true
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
}
