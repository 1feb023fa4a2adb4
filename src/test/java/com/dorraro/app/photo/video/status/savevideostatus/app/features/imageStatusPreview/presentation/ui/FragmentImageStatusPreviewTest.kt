/*
 * Tests the image status preview as the list reaches it. Each test writes two statuses, a.jpg and
 * b.jpg, seeds ViewModelImageStatus's images through PreviewHost.open, and navigates to the
 * preview at a chosen position. The tests cover four things. Each button label fits on one line.
 * The save button reads "Download" until the shown status has a copy, then "Saved", and saving
 * writes the copy and hands its path to the media scanner. An existing copy is never overwritten.
 * Repost and share start intents carrying the shown file's uri. The back key and the toolbar's
 * navigation button both return to the dashboard.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatusPreview.presentation.ui

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import ads.AdsCache
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost.navController
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost.saved
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost.screen
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost.status
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost.waitFor
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tap
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.data.repository.ImageStatusRepository
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.domain.entities.ItemImageStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.domain.usecases.UseCaseImageStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.presentation.viewModel.ImageStatusViewModelFactory
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.presentation.viewModel.ViewModelImageStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FragmentImageStatusPreviewTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Written when each test instance is built, before open() seeds them. Index 1 is b.jpg.
     */
    private val files = listOf(status("a.jpg", "image a"), status("b.jpg", "image b"))

    /** The image tab's list holds the statuses; a click on the one at [position] opens the preview. */
    private fun open(position: Int): Pair<MainActivity, FragmentImageStatusPreview> {
        // The seed runs before navigation, so images already holds both items when the preview
        // opens at position.
        val activity = PreviewHost.open(R.id.action_dashboardFragment_to_imageStatusPreviewFragment, position) {
            // The activity is the ViewModelProvider's owner, so this is the activity-scoped
            // instance the seed fills.
            ViewModelProvider(it, ImageStatusViewModelFactory(UseCaseImageStatus(ImageStatusRepository())))[ViewModelImageStatus::class.java]
                .images.value = files.map { f -> ItemImageStatus(f, f.name, f.path, Uri.fromFile(f), f.lastModified()) }
        }
        // After open() idles, the main nav host's primary fragment is the preview.
        return activity to activity.screen as FragmentImageStatusPreview
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachButtonLabelShowsWholeOnOneLine() {
        val (_, preview) = open(0)
        PreviewHost.assertOneLine(preview.binding.firstButton, preview.binding.secondButton, preview.binding.thirdButton)
    }

    @Test
    fun swipingMovesToEachStatusAndSavingCopiesTheShownOne() {
        // Opening at position 1 shows b.jpg, so the pager starts on item 1.
        val (_, preview) = open(1)
        val button = preview.binding.secondButton
        assertEquals(1, preview.binding.pager.currentItem)
        assertEquals("Download", button.text)

        // The copy is written off the main thread, so the test waits for the label before reading
        // the file.
        tap(button)
        waitFor { button.text == "Saved" }
        assertEquals("image b", saved("b.jpg").readText())
        // The saved copy's absolute path must be among the paths handed to MediaScannerConnection.
        assertTrue(saved("b.jpg").absolutePath in ShadowMediaScannerConnection.getSavedPaths())

        // swipeCount is reset, so the assertion counts only the swipe below: exactly 1.
        AdsCache.swipeCount = 0
        preview.binding.pager.currentItem = 0
        // a.jpg has no copy yet, so the label turns back to "Download" once page 0 is shown.
        waitFor { button.text == "Download" }
        assertEquals(1, AdsCache.swipeCount)
        tap(button)
        waitFor { saved("a.jpg").exists() }
        assertEquals("image a", saved("a.jpg").readText())
    }

    @Test
    fun aSavedStatusShowsSavedAndSavingItAgainKeepsTheCopy() {
        // A copy with different content exists before the preview opens.
        saved("a.jpg").apply { parentFile!!.mkdirs(); writeText("kept") }
        val (_, preview) = open(0)
        val button = preview.binding.secondButton
        // The existing copy makes the label start as "Saved" rather than "Download".
        waitFor { button.text == "Saved" }

        tap(button)
        // Saving again only shows a toast. The existing file keeps its content "kept".
        waitFor { ShadowToast.getTextOfLatestToast() == "Image Already Saved" }
        assertEquals("kept", saved("a.jpg").readText())
    }

    @Test
    fun repostSendsTheStatusToTheChatAppAndShareOffersIt() {
        val (activity, preview) = open(1)
        tap(preview.binding.firstButton)
        // nextStartedActivity removes the intent it returns, so the next call gets the chooser
        // from the share button.
        val repost = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, repost.action)
        // The repost intent targets the chat app's package directly instead of offering a chooser.
        assertEquals("com.whatsapp", repost.`package`)
        assertEquals(Uri.fromFile(files[1]), repost.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))

        tap(preview.binding.thirdButton)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent in EXTRA_INTENT, and that intent carries the same
        // file uri as the repost.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Uri.fromFile(files[1]), share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun backFromTheToolbarAndTheBackKeyReturnsToTheDashboard() {
        val (activity, _) = open(0)
        // The back key is sent through the dispatcher, as the system would deliver it.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.navController.currentDestination?.id == R.id.fragmentDashboard }

        // A second open starts a new MainActivity, so the toolbar path is tested on a fresh
        // preview.
        val (activity2, preview2) = open(1)
        tap(navigationButton(preview2))
        waitFor { activity2.navController.currentDestination?.id == R.id.fragmentDashboard }
    }

    /**
     * Takes the toolbar's first ImageButton child, which is the navigation icon when no other
     * ImageButton comes before it.
     */
    private fun navigationButton(preview: FragmentImageStatusPreview) =
        (0 until preview.binding.toolbar.childCount).map { preview.binding.toolbar.getChildAt(it) }
            .first { it is android.widget.ImageButton }
}
