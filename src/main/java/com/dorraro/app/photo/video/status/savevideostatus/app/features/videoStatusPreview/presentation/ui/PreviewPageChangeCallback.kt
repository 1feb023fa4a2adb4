/*
 * Handles page selections in the preview pager. For a newly selected position it stores that
 * status in the preview's view model and pauses the pager adapter. It then either plays the page
 * directly, the first time through, or passes a PageSelectedAction to the activity's swipe
 * interstitial. Last, it records the page in currentPage.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.presentation.ui

import androidx.viewpager2.widget.ViewPager2
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.entities.ItemVideoStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity

class PreviewPageChangeCallback(
    private val preview: FragmentVideoStatusPreview,
    private val statuses: List<ItemVideoStatus>
) : ViewPager2.OnPageChangeCallback() {
    /**
     * The guard skips repeat callbacks for the page already recorded in currentPage.
     */
    override fun onPageSelected(position: Int) =
        with(preview) {
            if (viewModel.currentPage.value != position) {
                // Precondition: statuses must index the same positions as the pager, or this
                // lookup throws.
                viewModel.currentStatus.value = statuses[position]
                pagerAdapter?.pause()
                // The flag is cleared on the first pass, so every later selection goes through the
                // interstitial.
                if (!firstSelectionPending) {
                    // User interaction, trigger page action
                    (activity as MainActivity).showSwipeSliderInterstitial(PageSelectedAction(
                        this@PreviewPageChangeCallback.preview,
                        position
                    ))
                } else {
                    // Programmatic scroll, play at the selected position
                    pagerAdapter?.selectPage(position)
                    // Reset the programmatic flag
                    firstSelectionPending = false
                }
                (activity as MainActivity).showBackDownloadInterstitial()

                // This is written after the interstitial calls, which therefore still see the
                // previous page.
                viewModel.currentPage.value = position
            }
        }
}
