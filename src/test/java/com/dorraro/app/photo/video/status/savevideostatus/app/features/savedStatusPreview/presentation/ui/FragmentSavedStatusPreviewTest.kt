/*
 * Tests the saved-status preview opened from the Saved tab through PreviewHost, using two saved
 * files. Each test instance writes a.jpg and b.mp4 with their own names as contents and builds
 * matching ItemSavedStatus entries. The lambda given to PreviewHost.open puts a copy of those
 * entries into ViewModelSavedStatus. The tests check that the pager starts at the clicked status
 * and switches between image and video pages, that repost and share send a content Uri of the
 * file, and that the delete dialog keeps the file on cancel and removes it on confirm.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.presentation.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.binding.ButtonPairBinding
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost.navController
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost.saved
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost.screen
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost.waitFor
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tap
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.idle
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.data.repository.RepositorySavedStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.domain.entities.ItemSavedStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.domain.usecases.UseCaseSavedStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.presentation.viewModel.SavedStatusViewModelFactory
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.presentation.viewModel.ViewModelSavedStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FragmentSavedStatusPreviewTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Each file's text is its own name, so reading a shared Uri back, as the repost test does,
     * tells which file it points to.
     */
    private val files = listOf(saved("a.jpg"), saved("b.mp4")).onEach { it.parentFile!!.mkdirs(); it.writeText(it.name) }
    /**
     * Same order as files: position 0 is the image a.jpg and position 1 the video b.mp4, the fifth
     * argument being true only for the .mp4.
     */
    private val items = files.map {
        ItemSavedStatus(it, it.name, it.path, Uri.fromFile(it), it.name.endsWith(".mp4"), it.lastModified())
    }

    /** The Saved tab's list holds the statuses; a click on the one at [position] opens the preview. */
    private fun open(position: Int): Pair<MainActivity, FragmentSavedStatusPreview> {
        // The view model comes from the owner the lambda receives, through the saved-status
        // factory chain; ArrayList sets a new list rather than items itself.
        val activity = PreviewHost.open(R.id.action_dashboardFragment_to_savedStatusPreviewFragment, position) {
            ViewModelProvider(it, SavedStatusViewModelFactory(UseCaseSavedStatus(RepositorySavedStatus())))[ViewModelSavedStatus::class.java]
                .savedStatuses.value = ArrayList(items)
        }
        return activity to activity.screen as FragmentSavedStatusPreview
    }

    /**
     * as? gives null until the pager has made the page, which lets waitFor poll on it.
     */
    private fun MainActivity.page(position: Int) =
        supportFragmentManager.findFragmentByTag("f$position") as? FragmentSavedStatusPreviewSlider

    @Test
    fun eachSavedStatusShowsFromTheClickedOne() {
        val (activity, preview) = open(1)
        // Opening at 1 makes the video page first, and its player must carry b.mp4's Uri.
        waitFor { activity.page(1)?.player != null }
        assertEquals(items[1].uri, activity.page(1)!!.player!!.currentMediaItem!!.localConfiguration!!.uri)

        preview.binding.pager.currentItem = 0
        waitFor { activity.page(0)?.binding?.imageView?.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.page(0)!!.binding.playerView.visibility)
        // After the swipe, the video page's player is still present but no longer plays when
        // ready.
        assertFalse(activity.page(1)!!.player!!.playWhenReady)
        // The preview's current status follows the page shown.
        assertEquals(items[0], preview.previewViewModel.currentStatus.value)
    }

    @Test
    fun repostSendsTheSavedStatusToTheChatAppAndShareOffersIt() {
        val (activity, preview) = open(0)
        tap(preview.binding.primaryButton)
        val repost = shadowOf(activity).nextStartedActivity
        assertEquals("com.whatsapp", repost.`package`)
        // The chat app gets a stream of type image/jpeg for a.jpg; opening that Uri through the
        // content resolver must yield the text a.jpg.
        val uri = repost.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("image/jpeg", repost.type)
        assertEquals("a.jpg", activity.contentResolver.openInputStream(uri)!!.reader().readText())

        tap(preview.binding.secondaryButton)
        // Share goes through a chooser whose inner intent must carry the same Uri as the repost.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    /** Opens the delete dialog from the toolbar menu and returns its buttons. */
    private fun askToDelete(activity: MainActivity): ButtonPairBinding {
        shadowOf(activity).clickMenuItem(R.id.status_delete)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Binding the parent of the OK button gives the dialog's two buttons: the first cancels
        // and the second confirms.
        return ButtonPairBinding.bind(dialog.findViewById<View>(R.id.okButtonFragmentDialogDelete)!!.parent as View)
    }

    @Test
    fun cancellingKeepsTheStatusAndDeletingItRemovesTheFileAndGoesBack() {
        val (activity, _) = open(0)
        // Cancel closes the dialog and leaves a.jpg in place.
        tap(askToDelete(activity).firstButton)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(files[0].exists())

        tap(askToDelete(activity).secondButton)
        // Confirming deletes only the shown status's file, a.jpg, and returns to the dashboard;
        // waitFor allows for this finishing after the tap.
        waitFor { activity.navController.currentDestination?.id == R.id.fragmentDashboard }
        assertFalse(files[0].exists())
        assertTrue(files[1].exists())
    }
}
