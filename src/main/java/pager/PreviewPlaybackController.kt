package pager

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.presentation.ui.FragmentVideoStatusPreviewSlider

/**
 * The video preview's pager adapter: one player page a status, and the play and pause of the
 * pages' players.
 */
class PreviewPlaybackController(val activity: FragmentActivity, private val pageCount: Int) :
    FragmentStateAdapter(activity) {

    /**
     * Fixed at construction; a later change to the list does not change the page count.
     */
    override fun getItemCount(): Int = pageCount

    override fun createFragment(position: Int): Fragment =
        FragmentVideoStatusPreviewSlider().apply { arguments = bundleOf("position" to position) }

    /** The page made for [position]: FragmentStateAdapter tags it "f" plus its item id. */
    private fun page(position: Int) =
        activity.supportFragmentManager.findFragmentByTag("f$position") as? FragmentVideoStatusPreviewSlider

    /**
     * Item ids equal positions here, since getItemId is not overridden, so "f$i" finds page i.
     */
    fun pause() {
        // Pages not yet created, or already removed, give null and are skipped.
        for (i in 0 until itemCount) page(i)?.player?.pause()
    }

    /** Pauses every page and plays the one at [position]. */
    fun selectPage(position: Int) {
        pause()
        // Every page is paused first, so two pages never play at once.
        page(position)?.player?.play()
    }
}
