package listeners

import androidx.viewpager2.widget.ViewPager2
import com.dorraro.app.photo.video.status.savevideostatus.app.features.messageRecovery.presentation.ui.MsgRecoveryDashboardFragment

/** Keeps the dashboard's selected tab in step with the page the user swiped to. */
class PageChangeCallback(private val fragment: MsgRecoveryDashboardFragment) : ViewPager2.OnPageChangeCallback() {
    /**
     * ViewPager2 also calls this for page changes made in code, not only for swipes.
     */
    override fun onPageSelected(position: Int) {
        fragment.viewModel.selectedTab.value = position
    }
}
