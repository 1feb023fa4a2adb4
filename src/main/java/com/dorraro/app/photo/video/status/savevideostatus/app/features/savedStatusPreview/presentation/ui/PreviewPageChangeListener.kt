/*
 * Reacts to page selection in the saved-status preview's ViewPager2. For a newly selected index,
 * it stores the matching status in the preview's view model and refreshes the pager adapter's
 * previews. It then asks MainActivity for interstitials. It shares the preview's
 * firstSelectionPending flag, so the first selection skips the swipe interstitial and later ones
 * show it.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.presentation.ui

import androidx.viewpager2.widget.ViewPager2
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.domain.entities.ItemSavedStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity

class PreviewPageChangeListener(
    val preview: FragmentSavedStatusPreview,
    val pages: List<ItemSavedStatus>
) : ViewPager2.OnPageChangeCallback(){

    override fun onPageSelected(i: Int) {
        val previewViewModel =
            preview.previewViewModel

        // Work runs only when the selected index differs from currentPage, including when it is
        // null.
        if (previewViewModel.currentPage.value == null ||
            previewViewModel.currentPage.value != i
        ) {
            // Indexing assumes the pages list passed in still matches the pager's items; an index
            // past its end throws.
            previewViewModel.currentStatus.value =
                pages[i]

            preview.previewPagerAdapter?.updatePreviews()

            // A true firstSelectionPending skips the swipe interstitial once and is then reset.
            if (preview.firstSelectionPending.not()) {
                (preview
                    .activity as MainActivity)
                    .showSwipeSliderInterstitial(
                        PageSelectedAction(
                            preview = preview,
                            position = i
                        ),
                    )
            } else {
                preview.firstSelectionPending = false
            }
            (preview
                .activity as MainActivity)
                .showBackDownloadInterstitial()
        }
    }
}
