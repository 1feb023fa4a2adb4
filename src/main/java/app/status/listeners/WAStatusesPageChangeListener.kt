package app.status.listeners

import androidx.viewpager2.widget.ViewPager2
import com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.ui.WAStatusesDashboardFragment
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity

class WAStatusesPageChangeListener(private val fragment: WAStatusesDashboardFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.viewModel.currentPage.value = position
        // A swipe counts only once statuses are listed (isLoading) and the page is not the first.
        if (fragment.sharedViewModel.isLoading.value == true && position != 0) {
            // While firstSwipePending is set, the first qualifying swipe is skipped and clears it.
            // Later ones increment the counter.
            if (!fragment.firstSwipePending) {
                (fragment.activity as MainActivity).incrementSwipeCounter()
            } else {
                fragment.firstSwipePending = false
            }
        }
    }
}
