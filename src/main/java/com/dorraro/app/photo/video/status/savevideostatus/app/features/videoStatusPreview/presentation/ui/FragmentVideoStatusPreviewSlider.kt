package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.presentation.ui

import android.net.Uri
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.dorraro.app.photo.video.status.savevideostatus.databinding.FragmentVideoStatusPreviewSliderBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.observeOnViewLifecycle
import viewmodels.VideoStatusListViewModel
import viewmodels.VideoUrlViewModel

class FragmentVideoStatusPreviewSlider : BaseFragment<FragmentVideoStatusPreviewSliderBinding>(FragmentVideoStatusPreviewSliderBinding::inflate) {

    companion object {

    }

    /**
     * The player is created lazily on first use, so requireContext() runs only once the fragment
     * is attached.
     */
    private val player:ExoPlayer by lazy {
        ExoPlayer.Builder(requireContext()).build()
    }

    private val statusListViewModel: VideoStatusListViewModel by activityViewModels()

    /**
     * This view model is scoped to this page fragment, so each slider page keeps its own URL.
     */
    private val videoUrlViewModel: VideoUrlViewModel by viewModels(
        ownerProducer = { this@FragmentVideoStatusPreviewSlider }
    )



    override fun initViews() {
        val argument = requireArguments().getInt("position")

        // An out-of-range position or a null list leaves the URL unset, and nothing plays.
        val result = statusListViewModel.statuses.value?.elementAtOrNull(argument)

        result?.let {
            val url  = it.file.toString()
            videoUrlViewModel.videoUrl.value = url
        }

        // The URL is set before observing, so the observer receives it at once and starts
        // playback.
        observeOnViewLifecycle {
            videoUrlViewModel.videoUrl.observe(viewLifecycleOwner) { url ->
                if (url != null) {
                    binding.playerView.player = player
                    val mediaItem = MediaItem.Builder()
                        .setUri(Uri.parse(url)).build()
                    player?.setMediaItem(mediaItem)
                    player?.prepare()
                    player?.play()
                    player?.playWhenReady = true
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view, because the lazy player is tied to this fragment.
        player?.release()
    }
}
