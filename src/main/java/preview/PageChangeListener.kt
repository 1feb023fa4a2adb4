package preview

import androidx.viewpager2.widget.ViewPager2
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.domain.entities.ItemImageStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatusPreview.presentation.ui.FragmentImageStatusPreview
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity

/**
 * The image preview's page callback: the page reached becomes the status the buttons act on, and
 * a swipe (not the first, programmatic selection) goes through the swipe interstitial before its
 * position is remembered.
 */
class PageChangeListener(
    private val preview: FragmentImageStatusPreview,
    private val images: List<ItemImageStatus>
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val viewModel = preview.viewModel
        // Selecting the page already remembered does nothing, so no interstitial shows for it.
        if (viewModel.currentPage.value != position) {
            // The status changes at once; only currentPage waits for the interstitial.
            viewModel.currentStatus.value = images[position]
            val activity = preview.activity as MainActivity
            // The first selection is the one set in code on opening, so it skips the swipe
            // interstitial.
            if (preview.firstSelectionPending) {
                preview.firstSelectionPending = false
                viewModel.currentPage.value = position
            } else {
                // currentPage is set only when the interstitial's callback runs.
                activity.showSwipeSliderInterstitial { viewModel.currentPage.value = position }
            }
            activity.showBackDownloadInterstitial()
        }
    }
}
