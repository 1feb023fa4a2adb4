/*
 * Follows one recovered image from the Media page of the real recovery tab to its details screen
 * and back. A single file in StatusSaverRecoveredMedia gives the page exactly one row, and tapping
 * that row's image view must push the images screen on the activity's main host. On that screen,
 * save copies the file into the public Pictures folder under the package name and reports it to
 * the media scanner. The button then opens the chat app. The gallery button shares the file
 * through the app's provider, and the toolbar's navigation returns to the dashboard.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsImages.presentation.ui

import ads.idleSeconds
import ads.idleUntil
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.binding.GroupedTextBinding
import app.binding.ZoomImageBinding
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.presentation.ui.FragmentMediaMessageRecovery
import com.dorraro.app.photo.video.status.savevideostatus.app.features.messageRecovery.presentation.ui.openRecoveryTab
import com.dorraro.app.photo.video.status.savevideostatus.app.features.messageRecovery.presentation.ui.page
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tap
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tapNavigation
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
class FragmentMediaMessageRecoveryDetailsImagesTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aRecoveredImageOpensSavesIntoTheGalleryFolderThenOpensTheChatAppAndShares() {
        val image = File(app.filesDir, "StatusSaverRecoveredMedia/IMG-1.jpg").apply {
            parentFile!!.mkdirs()
            writeBytes(ByteArray(4096) { (it * 3).toByte() })
        }
        val recovery = openRecoveryTab()
        recovery.binding.viewPager.currentItem = 1
        idleSeconds(1)
        // The Media page is the pager's fragment tagged f1; its list is read straight off the
        // GroupedTextBinding.
        val list = ((recovery.page(1) as FragmentMediaMessageRecovery).binding as GroupedTextBinding).recyclerView
        idleUntil { list.childCount == 1 }
        tap(list.getChildAt(0).findViewById(R.id.layoutItemMediaMessageRecoveryImage))
        idleSeconds(1)
        // The activity's primary navigation fragment is the main host, and the details screen is
        // that host's own primary child.
        val host = recovery.requireActivity().supportFragmentManager.primaryNavigationFragment as NavHostFragment
        assertEquals(R.id.fragmentMediaMessageRecoveryDetailsImages, host.navController.currentDestination?.id)
        val details = host.childFragmentManager.primaryNavigationFragment as FragmentMediaMessageRecoveryDetailsImages
        val binding = details.binding as ZoomImageBinding
        assertEquals(View.VISIBLE, binding.imageFullscreen.visibility)
        assertEquals(app.getString(R.string.save), binding.btnSave.text.toString())

        tap(binding.btnSave)
        // Waits for the label to change before the copy is read, so the bytes are compared after
        // the save has finished.
        idleUntil { binding.btnSave.text.toString() == app.getString(R.string.open_whatsapp) }
        // Expected copy: the public Pictures directory, then the package name, RecoveredMedia and
        // the original file name.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "${app.packageName}/RecoveredMedia/IMG-1.jpg")
        assertArrayEquals(image.readBytes(), saved.readBytes())
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.absolutePath))
        assertEquals("Saved and Added To Gallery", ShadowToast.getTextOfLatestToast())
        assertEquals(app.getString(R.string.open_whatsapp), binding.btnSave.text.toString())
        // The same button, now relabelled, starts an activity aimed at the chat app's package
        // instead of saving again.
        tap(binding.btnSave)
        assertEquals("com.whatsapp", shadowOf(app).nextStartedActivity.`package`)

        tap(binding.btnGallery)
        // The gallery button starts a chooser; the send intent sits inside it under EXTRA_INTENT.
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // A content Uri of the package's provider, with files followed by the file's place under
        // the files directory, rather than a file Uri.
        assertEquals("content://${app.packageName}.provider/files/StatusSaverRecoveredMedia/IMG-1.jpg",
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())

        tapNavigation(binding.toolbar)
        idleSeconds(1)
        assertEquals(R.id.fragmentDashboard, host.navController.currentDestination?.id)
    }
}
