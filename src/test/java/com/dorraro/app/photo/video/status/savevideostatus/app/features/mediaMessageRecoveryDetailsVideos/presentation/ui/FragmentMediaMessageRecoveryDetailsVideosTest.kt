/*
 * Hosts the video details screen on its own, with an item built by hand, and checks playback,
 * saving and leaving. The item reaches the screen through the arguments of the dashboard-to-videos
 * action, and host places the fragment at that action and returns the controller checked at the
 * end. Saving copies the file into the same Pictures folder the images screen uses, and a second
 * save must leave that copy untouched. awaitTrue polls conditions that wait on work off the main
 * thread.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsVideos.presentation.ui

import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.widget.ImageButton
import app.dashboard.nav.ActionFragmentDashboardToFragmentMediaMessageRecoveryDetailsVideos
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.entities.ItemRecoveryMedia
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.enums.ItemRecoveryMediaFileType
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.host
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.idle
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tap
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FragmentMediaMessageRecoveryDetailsVideosTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aRecoveredVideoPlaysAndItsSaveLandsInTheGalleryFolderOnce() {
        val file = File(context.filesDir, "StatusSaverRecoveredMedia/VID-1.mp4").apply {
            parentFile!!.mkdirs()
            writeBytes(ByteArray(4096) { (it * 7).toByte() })
        }
        val item = ItemRecoveryMedia(file, file.name, file.path, Uri.fromFile(file), file.lastModified(), ItemRecoveryMediaFileType.VIDEO)
        val fragment = FragmentMediaMessageRecoveryDetailsVideos()
        // Taking the bundle from the generated action keeps the argument key the same as the one
        // the screen reads.
        fragment.arguments = ActionFragmentDashboardToFragmentMediaMessageRecoveryDetailsVideos(item).arguments
        val navController = host(fragment, R.id.action_dashboardFragment_to_melneRoVideosFragment)
        idle()
        // The player is attached to the PlayerView once the main looper has idled; the !! fails
        // the test otherwise.
        val player = fragment.binding.playerView.player!!
        assertEquals(Uri.fromFile(file), player.currentMediaItem!!.localConfiguration!!.uri)
        assertTrue(player.playWhenReady)

        assertEquals(context.getString(R.string.add_to_gallery), fragment.binding.btnSave.text.toString())
        tap(fragment.binding.btnSave)
        awaitTrue { fragment.binding.btnSave.text.toString() == context.getString(R.string.added) }
        // Videos land in the Pictures directory too, under the package name and RecoveredMedia.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "${context.packageName}/RecoveredMedia/VID-1.mp4")
        assertArrayEquals(file.readBytes(), saved.readBytes())
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.absolutePath))
        assertEquals("Saved and Added To Gallery", ShadowToast.getTextOfLatestToast())

        // The copy's modification time before the second tap; an unchanged value shows the second
        // save did not write the file again.
        val copy = saved.lastModified()
        tap(fragment.binding.btnSave)
        awaitTrue { ShadowToast.getTextOfLatestToast() == "Video Already Saved" }
        assertEquals(copy, saved.lastModified())

        // The toolbar's arrow leaves the screen.
        val toolbar = fragment.binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        idle()
        assertEquals(R.id.fragmentDashboard, navController.currentDestination?.id)
    }

    /**
     * Polls up to 100 times. Each round runs the main looper's queue so posted results reach the
     * views, checks the condition, then sleeps 30 ms so other threads can move on. About 3 s of
     * sleeping ends in an AssertionError.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out")
    }
}
