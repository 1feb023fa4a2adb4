package adapters

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.presentation.ui.FragmentSavedStatusPreviewSlider

/** The saved preview's pager adapter: one page a saved status, image or video. */
class PreviewPagerAdapter(val activity: FragmentActivity, private val pageCount: Int) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = pageCount

    /**
     * The position goes in the arguments because arguments survive the fragment being recreated,
     * while constructor parameters do not.
     */
    override fun createFragment(position: Int): Fragment =
        FragmentSavedStatusPreviewSlider().apply { arguments = bundleOf("position" to position) }

    /** On a page change: every video stops; a page shown for the first time then starts its own. */
    fun updatePreviews() = pausePlayers()

    fun pausePlayers() {
        // FragmentStateAdapter tags each page's fragment "f" plus its item id, which by default is
        // the position. Pages not yet created give null and are skipped.
        for (i in 0 until itemCount) {
            (activity.supportFragmentManager.findFragmentByTag("f$i") as? FragmentSavedStatusPreviewSlider)
                ?.player?.pause()
        }
    }
}
