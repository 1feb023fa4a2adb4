package adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The message-recovery tabs: each page is built by its entry of [pages].
 */
class MessageRecoveryPagerAdapter(
    fragment: Fragment,
    private val pages: List<() -> Fragment>
) : FragmentStateAdapter(fragment) {
    /**
     * One tab for each entry of pages, in list order.
     */
    override fun getItemCount() = pages.size

    /**
     * FragmentStateAdapter calls this whenever it needs a page it holds no fragment for, so each
     * lambda must build a new fragment, not return a shared one.
     */
    override fun createFragment(position: Int) = pages[position]()
}
