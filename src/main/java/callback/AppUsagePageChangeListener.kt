package callback

import androidx.viewpager2.widget.ViewPager2
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.appUsageGuide.presentation.appUsage.ui.FragmentAppUsageGuide

/**
 * Keeps the guide's page, chips and forward button in step when the user swipes: the last page's
 * button starts the app.
 */
class AppUsagePageChangeListener(private val fragment: FragmentAppUsageGuide) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // A missing or empty adapter gives lastPage -1, which no position matches, so the title
        // stays on "next".
        val lastPage = (fragment.binding.pager.adapter?.itemCount ?: 0) - 1
        fragment.viewModel.title.value =
            fragment.getString(if (position == lastPage) R.string.guide_done else R.string.guide_next)
        // Set only on change, so observers of currentPage are not notified again for the page
        // already set.
        if (fragment.viewModel.currentPage.value != position) {
            fragment.viewModel.currentPage.value = position
        }
    }
}
