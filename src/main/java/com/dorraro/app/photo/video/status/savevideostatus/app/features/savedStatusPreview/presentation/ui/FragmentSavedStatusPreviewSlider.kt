package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.presentation.ui

import android.net.Uri
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.media3.exoplayer.ExoPlayer
import com.bumptech.glide.Glide
import com.dorraro.app.photo.video.status.savevideostatus.databinding.FragmentSavedStatusPreviewSliderBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.launchWhenStarted
import u0.u_2
import viewmodels.SharedPreviewViewModel
import viewmodels.SliderViewModel

/**
 * Each page shows one status picked by the "position" argument from the activity-wide list.
 */
class FragmentSavedStatusPreviewSlider :
    BaseFragment<FragmentSavedStatusPreviewSliderBinding>(FragmentSavedStatusPreviewSliderBinding::inflate) {

    /**
     * Built lazily on first access, so requireContext() only runs once the fragment is attached;
     * one instance serves every video this page shows.
     */
    private val player: ExoPlayer? by lazy {
        ExoPlayer.Builder(requireContext()).build()
    }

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

        launchWhenStarted {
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
                        binding.playerView.player = player

                        // The URI is rebuilt from its string form before being handed to the media
                        // item builder.
                        val uri = Uri.parse(statusUri.toString())
                        val mediaItemBuilder = u_2()
                        mediaItemBuilder.b = uri
                        val mediaItem = mediaItemBuilder.a()

                        player?.m(mediaItem)
                        player?.J()
                        player?.B()
                        player?.P(true)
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
        // Because the delegate is lazy, touching `player` here builds one even if no video was
        // ever shown.
        player?.K()
    }

    companion object

}
