/*
 * Supplies a ViewPager2 with pageCount image preview slider fragments. FragmentStateAdapter
 * creates each page when it is needed, and each new fragment receives its page index in its
 * arguments.
 */
package app.status.preview

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatusPreview.presentation.ui.FragmentImageStatusPreviewSlider

class ImageStatusPreviewAdapter(fragmentActivity: FragmentActivity, private val pageCount: Int) : FragmentStateAdapter(fragmentActivity) {



    override fun getItemCount(): Int {
        return pageCount
    }

    /**
     * A new slider is built on every call; for position 3 its arguments hold "position" = 3.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = FragmentImageStatusPreviewSlider()
        fragment.arguments = bundleOf("position" to position) // Pass position here
        return fragment
    }
}
