/*
 * Tests the video status preview that opens from the video tab. A callback given to
 * PreviewHost.open fills ViewModelVideoStatus's videoStatuses with two items built from files made
 * by status(), and the clicked position chooses the first page. Each page is a
 * FragmentVideoStatusPreviewSlider, found by its f<position> tag. The tests check its player's
 * media URI, its playWhenReady state across swipes and its release on leaving. The three buttons
 * are checked through the repost, save/open and share intents they start, and the saved copy is
 * read back through saved().
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.presentation.ui

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost.navController
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost.saved
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost.screen
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost.status
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost.waitFor
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tap
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.data.repository.RepositoryVideoStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.entities.ItemVideoStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.usecases.UseCaseVideoStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.presentation.viewModel.VideoStatusViewModelFactory
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.presentation.viewModel.ViewModelVideoStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection

@RunWith(RobolectricTestRunner::class)
class FragmentVideoStatusPreviewTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private val files = listOf(status("a.mp4", "video a"), status("b.mp4", "video b"))
    /**
     * Each item carries the file, its name, its path, a file Uri and its modified time.
     */
    private val items = files.map { ItemVideoStatus(it, it.name, it.path, Uri.fromFile(it), it.lastModified()) }

    /** The video tab's list holds the statuses; a click on the one at [position] opens the preview. */
    private fun open(position: Int): Pair<MainActivity, FragmentVideoStatusPreview> {
        val activity = PreviewHost.open(R.id.action_dashboardFragment_to_videoStatusPreviewFragment, position) {
            // The ViewModel is built with the same factory chain on the owner that open passes, so
            // the preview finds the list already set.
            ViewModelProvider(it, VideoStatusViewModelFactory(UseCaseVideoStatus(RepositoryVideoStatus())))[ViewModelVideoStatus::class.java]
                .videoStatuses.value = items
        }
        // The activity's current screen is cast to the preview; the cast fails if navigation went
        // elsewhere.
        return activity to activity.screen as FragmentVideoStatusPreview
    }

    /** The player of the page made for [position], once its video is set. */
    private fun MainActivity.player(position: Int) =
        (supportFragmentManager.findFragmentByTag("f$position") as? FragmentVideoStatusPreviewSlider)?.player

    /**
     * Native graphics mode gives real text measurement, which a check that labels fit on one line
     * needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachButtonLabelShowsWholeOnOneLine() {
        val (_, preview) = open(0)
        PreviewHost.assertOneLine(preview.binding.firstButton, preview.binding.secondButton, preview.binding.thirdButton)
    }

    @Test
    fun theClickedVideoPlaysItsUriAndSwipingPausesTheOneLeft() {
        val (activity, preview) = open(1)
        // A page's fragment and its player appear only after the pager has attached it, so the
        // test waits for them.
        waitFor { activity.player(1) != null }
        val second = activity.player(1)!!
        // The player of page 1 holds the Uri of item 1.
        assertEquals(items[1].uri, second.currentMediaItem!!.localConfiguration!!.uri)
        assertTrue(second.playWhenReady)

        // Swiping to page 0 should start its player and pause the player of page 1.
        preview.binding.viewPager.currentItem = 0
        waitFor { activity.player(0) != null }
        assertEquals(items[0].uri, activity.player(0)!!.currentMediaItem!!.localConfiguration!!.uri)
        assertTrue(activity.player(0)!!.playWhenReady)
        assertFalse(second.playWhenReady)

        // Swiping back should resume the same page-1 player instance kept in second and pause page
        // 0.
        preview.binding.viewPager.currentItem = 1
        waitFor { second.playWhenReady }
        assertFalse(activity.player(0)!!.playWhenReady)
    }

    @Test
    fun savingCopiesTheVideoAndTheButtonTurnsToOpenWhichOpensTheCopy() {
        val (activity, preview) = open(0)
        val button = preview.binding.secondButton
        // The label is awaited rather than read at once, since it may be set after the preview
        // opens.
        waitFor { button.text == "Save" }

        tap(button)
        waitFor { button.text == "Open" }
        // The copy has the source's contents and its path was passed to the media scanner.
        assertEquals("video a", saved("a.mp4").readText())
        assertTrue(saved("a.mp4").absolutePath in ShadowMediaScannerConnection.getSavedPaths())

        // After saving, the same button opens the copy with ACTION_VIEW, and the test matches it
        // by the last path segment.
        tap(button)
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("a.mp4", view.data!!.lastPathSegment)
    }

    @Test
    fun repostSendsTheVideoToTheChatAppAndShareOffersIt() {
        val (activity, preview) = open(0)
        // The first button is expected to start an intent aimed at the chat app's package, with
        // the video's Uri as EXTRA_STREAM.
        tap(preview.binding.firstButton)
        val repost = shadowOf(activity).nextStartedActivity
        assertEquals("com.whatsapp", repost.`package`)
        assertEquals(items[0].uri, repost.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))

        tap(preview.binding.thirdButton)
        // The third button starts a chooser whose EXTRA_INTENT holds the share intent with the
        // same Uri.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(items[0].uri, share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun backReturnsToTheDashboardAndReleasesEachPlayerOnce() {
        val (activity, preview) = open(1)
        waitFor { activity.player(1) != null }
        val player = activity.player(1)!!
        val toolbar = preview.binding.toolbar
        // The toolbar's up button is taken as its first ImageButton child.
        tap((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton })
        waitFor { activity.navController.currentDestination?.id == R.id.fragmentDashboard }
        // Leaving releases the page's player and removes the page fragment, so no player is found
        // for position 1.
        assertTrue(player.isReleased)
        assertNull(activity.player(1))

        // A second preview, left by system back this time, also returns to the dashboard.
        val (again, _) = open(0)
        again.onBackPressedDispatcher.onBackPressed()
        waitFor { again.navController.currentDestination?.id == R.id.fragmentDashboard }
    }
}
