/*
 * Drives the save-and-delete round trip through the real dashboard. An image and a video are
 * written into ExternalStorageStandIn's status folder. The image and video previews each save
 * theirs, and the Saved page must then list both files' contents. Deleting the image from the
 * saved preview must leave one item, both in the list and on disk. list() switches the statuses
 * tab's pager and polls with waitFor until the page shows the expected number of rows, because
 * loading, saving and deleting finish on IO threads. Every helper reads the current screen through
 * main, which the test sets once the dashboard is up.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonPairBinding
import app.binding.CoordinatorPagerBinding
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost.navController
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost.saved
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost.screen
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost.waitFor
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tap
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.idle
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatusPreview.presentation.ui.FragmentImageStatusPreview
import com.dorraro.app.photo.video.status.savevideostatus.app.features.messageRecovery.presentation.ui.shownTab
import com.dorraro.app.photo.video.status.savevideostatus.app.features.messageRecovery.presentation.ui.startDashboard
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.domain.entities.ItemSavedStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.presentation.ui.FragmentVideoStatusPreview
import com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.ui.WAStatusesDashboardFragment
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.presentation.ui.FragmentDashboard
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.ExternalStorageStandIn

/** The Saved tab, from the app's dashboard, after the previews save into it and delete from it. */
@RunWith(RobolectricTestRunner::class)
class SavedTabFlowTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Set by the test before any helper runs. A helper called earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    /**
     * Valid only while the dashboard is on screen and its shown tab is the statuses tab. Otherwise
     * a cast throws.
     */
    private fun statuses() = ((main.screen as FragmentDashboard).shownTab() as WAStatusesDashboardFragment)

    /** The list of the statuses tab's Images (0), Videos (1) or Saved (2) page, once it shows [count] items. */
    private fun list(position: Int, count: Int): RecyclerView {
        // The tab is fetched afresh on each call, because going back to the dashboard rebuilds its
        // fragments.
        val tab = statuses()
        (tab.binding as CoordinatorPagerBinding).viewPager.currentItem = position
        // Assigned inside the waitFor lambda, so the last list found is returned once the
        // condition holds.
        lateinit var list: RecyclerView
        waitFor {
            // "f" followed by the position is the tag ViewPager2's FragmentStateAdapter gives a
            // page fragment when item ids equal positions. A page that is not created yet yields
            // null.
            val page = tab.childFragmentManager.findFragmentByTag("f$position")?.view
            // Each page's RecyclerView has its own id, picked by position: 0 is images, 1 is
            // videos, 2 is saved. A missing page or list returns false, so polling continues.
            list = page?.findViewById(listOf(R.id.recyclerViewFragmentImageStatus, R.id.recyclerViewFragmentVideoStatus,
                R.id.listFragmentSavedStatus)[position]) ?: return@waitFor false
            // Both counts must match. The adapter can hold items before the rows are laid out, and
            // callers read rows by child index.
            list.adapter?.itemCount == count && list.childCount == count
        }
        // For example, list(2, 2) returns only once the Saved page has two items and shows two
        // rows.
        return list
    }

    /** The contents of the files that the Saved tab lists, once it lists [count]. */
    private fun savedContents(count: Int) = (list(2, count).adapter as ListAdapter<*, *>).currentList
        .map { (it as ItemSavedStatus).file.readText() }.sorted()

    /**
     * Pops the preview and waits until the dashboard's view exists again before any list is read.
     */
    private fun backToTheDashboard() {
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { (main.screen as? FragmentDashboard)?.view != null }
    }

    @Test
    fun savingFromEachPreviewListsTheStatusInTheSavedTabAndDeletingTheTappedOneThereUnlistsIt() {
        val app = RuntimeEnvironment.getApplication()
        // saved() also points the public Pictures directory into external storage and clears
        // FileProvider's cached roots, so it runs before the app resolves any paths.
        saved("").mkdirs() // Pictures inside the external storage, as on a device
        ExternalStorageStandIn.install(app)
        File(ExternalStorageStandIn.statusFolder(), "a.jpg").writeText("image a")
        File(ExternalStorageStandIn.statusFolder(), "c.mp4").writeText("video c")
        // The folder grant comes after the two files are written, so the status pages list both.
        ExternalStorageStandIn.grantFolder(app)
        // main is set here. Every helper after this line depends on it.
        main = startDashboard().requireActivity() as MainActivity

        // The images page holds exactly one status, a.jpg, so its first row opens that preview.
        tap(list(0, 1).getChildAt(0))
        val imagePreview = main.screen as FragmentImageStatusPreview
        tap(imagePreview.binding.secondButton)
        // The label turns to "Saved" only once the copy has been written off the main thread.
        waitFor { imagePreview.binding.secondButton.text == "Saved" }
        backToTheDashboard()

        tap(list(1, 1).getChildAt(0))
        val video = main.screen as FragmentVideoStatusPreview
        tap(video.binding.secondButton)
        // The video preview's save button shows "Open" once its copy is written.
        waitFor { video.binding.secondButton.text == "Open" }
        backToTheDashboard()
        // The contents are sorted, so the check does not depend on the order the Saved list uses.
        assertEquals(listOf("image a", "video c"), savedContents(2))

        // The image, saved first, is now the second card: the list moved it without binding it again.
        val savedList = list(2, 2)
        // The image's row is found by its file content, because the list's order is not assumed.
        val image = (savedList.adapter as ListAdapter<*, *>).currentList.indexOfFirst { (it as ItemSavedStatus).file.readText() == "image a" }
        // findViewHolderForAdapterPosition needs the row laid out, which list(2, 2) has already
        // waited for.
        tap(savedList.findViewHolderForAdapterPosition(image)!!.itemView)
        waitFor { main.navController.currentDestination?.id == R.id.fragmentSavedStatusPreview }
        // Fires the saved preview's delete menu item through the activity's options menu.
        shadowOf(main).clickMenuItem(R.id.status_delete)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's OK button sits inside a ButtonPairBinding, whose root is the button's
        // parent. Its secondButton confirms the delete.
        tap(ButtonPairBinding.bind(dialog.findViewById<View>(R.id.okButtonFragmentDialogDelete)!!.parent as View).secondButton)
        // A confirmed delete returns to the dashboard, and the test waits for that before reading
        // the Saved page again.
        waitFor { (main.screen as? FragmentDashboard)?.view != null }

        assertEquals(listOf("video c"), savedContents(1))
        // Only video c's copy is left in the Media folder.
        assertEquals(1, saved("").list()!!.size)
    }
}
