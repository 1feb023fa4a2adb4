/*
 * Holds the dashboard state that outlives the fragment's views: PageChangeCallback writes the
 * swiped page into selectedTab, and the pager adapter sits beside its page builders.
 */
package viewmodel

import adapter.MessageRecoveryPagerAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.presentation.ui.FragmentMediaMessageRecovery
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.presentation.ui.FragmentTextMessageRecovery

/**
 * The message-recovery dashboard's state: its pages (Messages, then Media) and the tab shown.
 */
class MsgRecoveryViewModel : ViewModel() {
    /**
     * Starts at 0, the Messages page.
     */
    val selectedTab = MutableLiveData(0)
    /**
     * Constructor references, so each page fragment is built fresh when asked for. The list index
     * is the tab position.
     */
    val pages: List<() -> Fragment> = listOf(::FragmentTextMessageRecovery, ::FragmentMediaMessageRecovery)
    /**
     * Null until the screen sets one.
     */
    var adapter: MessageRecoveryPagerAdapter? = null
}
