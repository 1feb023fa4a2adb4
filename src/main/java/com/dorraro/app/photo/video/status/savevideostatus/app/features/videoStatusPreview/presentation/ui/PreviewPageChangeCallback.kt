package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.presentation.ui

import androidx.viewpager2.widget.ViewPager2
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.entities.ItemVideoStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity

class PreviewPageChangeCallback(
    private val preview: FragmentVideoStatusPreview,
    private val statuses: List<ItemVideoStatus>
) : ViewPager2.OnPageChangeCallback() {
    /**
     * The guard skips repeat callbacks for the page already recorded in statusResult.
     */
    override fun onPageSelected(position: Int) =
        with(preview) {
            if (viewModel.statusResult.value != position) {
                viewModel.fileStatus.value = statuses[position]
                playbackController?.stopPlayback()
                // The flag is cleared only on the programmatic branch, so one scroll consumes it.
                if (!isProgrammaticScroll) {
                    // User interaction, trigger page action
                    (activity as MainActivity).withPageAction(PageSelectedAction(
                        this@PreviewPageChangeCallback.preview,
                        position
                    ))
                } else {
                    // Programmatic scroll, play at the selected position
                    playbackController?.playAt(position)
                    // Reset the programmatic flag
                    isProgrammaticScroll = false
                }
                (activity as MainActivity).updateToolbar()

                // This is recorded last, so the comparison above sees the previous page during the
                // work.
                viewModel.statusResult.value = position
            }
        }
}
