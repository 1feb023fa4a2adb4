/*
 * Checks that FileObserverService backs up media written into the chat app's media folders and
 * restores files deleted there. setUp installs a WorkManager whose work runs on a
 * SynchronousExecutor and grants read access on ExternalStorageStandIn.mediaTree, through which
 * voice notes are read. The first test writes an image, a video and a voice note. It then deletes
 * them and checks four things: the recovered copies match byte for byte, the broadcast and
 * notification are sent, the view model lists newest first, and a destroyed service stops
 * watching. The second test checks that a file whose backup was removed is not recovered.
 * awaitTrue polls, because observer events arrive off the main thread.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.data.repository.RepositoryMediaMessageRecovery
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.enums.ItemRecoveryMediaFileType
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.services.FileObserverService
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.presentation.viewModel.ViewModelMediaMessageRecovery
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.ExternalStorageStandIn
import usecases.MediaMessageRecoveryUseCase

/**
 * The chat app's media folders are the test's own: the service watches them with Robolectric's
 * file observer, which delivers the kernel's create, modify and delete events of real files.
 */
@RunWith(RobolectricTestRunner::class)
class MediaRecoveryTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val media = File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media")
    /**
     * Backups are read from here by name. Recovered copies are read from the folder below.
     */
    private val backups = File(context.filesDir, "StatusSaverRecoveryStorage")
    private val recovered = File(context.filesDir, "StatusSaverRecoveredMedia")

    @Before
    fun setUp() {
        // The SynchronousExecutor runs enqueued work at once on the thread that enqueues it, so no
        // extra waiting is needed for WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Voice notes are read through the folder grant the status screens ask for (Android/media).
        ExternalStorageStandIn.install(context)
        // The persistable read grant on mediaTree has to be in place before the service reads
        // voice notes through it.
        context.contentResolver.takePersistableUriPermission(ExternalStorageStandIn.mediaTree, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun anImageAVideoAndAVoiceNoteDeletedInTheChatAppComeBackNewestFirst() {
        val images = File(media, "Whatsapp Images").apply { mkdirs() }
        val videos = File(media, "Whatsapp Video").apply { mkdirs() }
        val week = File(media, "WhatsApp Voice Notes/202401").apply { mkdirs() }
        // Once created, the service is watching, and later writes in these folders reach it.
        val service = Robolectric.buildService(FileObserverService::class.java).create()
        // Of the week's voice notes, the one kept is the one written.
        File(week, "PTT-0.opus").writeBytes(ByteArray(64))
        // Waiting for the 64-byte backup shows that the week folder is watched before the files
        // under test are written.
        awaitTrue("backup of PTT-0.opus") { File(backups, "PTT-0.opus").length() == 64L }

        val files = listOf(File(images, "IMG-1.jpg"), File(videos, "VID-1.mp4"), File(week, "PTT-1.opus"))
        files.forEachIndexed { i, file ->
            file.writeBytes(ByteArray(2048) { (it * (i + 3)).toByte() })
            // Waiting for the full 2048 bytes, not just existence, ensures the backup was complete
            // before the original is deleted.
            awaitTrue("backup of ${file.name}") { File(backups, file.name).length() == 2048L }
        }
        // Contents are read before deletion so the recovered copies can be compared with them.
        val contents = files.map { it.readBytes() }
        files.forEach { it.delete() }
        // Deleting the originals is what triggers recovery from the backups.
        files.forEach { file -> awaitTrue("recovery of ${file.name}") { File(recovered, file.name).length() == 2048L } }
        files.forEachIndexed { i, file -> assertArrayEquals(contents[i], File(recovered, file.name).readBytes()) }
        // Recovered files get modification times of 1, 2 and 3 seconds, so PTT-1 is newest and
        // IMG-1 oldest. The expected list order follows from that.
        files.forEachIndexed { i, file -> File(recovered, file.name).setLastModified(1_000L * (i + 1)) }

        // Each recovery is told: to the list, by a broadcast, and to the user, by a notification.
        assertTrue(shadowOf(context).broadcastIntents.any { it.action == "com.statusSaver.FILE_RECOVERED" && it.getStringExtra("event") == "DELETE" })
        // The notification is looked up by its title among all notifications posted.
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(notifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "File Recovered" })

        // RepositoryMediaMessageRecovery is passed as an object, not constructed.
        val viewModel = ViewModelMediaMessageRecovery(MediaMessageRecoveryUseCase(RepositoryMediaMessageRecovery))
        viewModel.fetchData(context)
        // fetchData fills mediaLiveData asynchronously, so the test polls until it holds all three
        // items.
        awaitTrue("the list") { viewModel.mediaLiveData.value?.size == 3 }
        assertEquals(
            listOf("PTT-1.opus" to ItemRecoveryMediaFileType.VOICEMAIL, "VID-1.mp4" to ItemRecoveryMediaFileType.VIDEO, "IMG-1.jpg" to ItemRecoveryMediaFileType.IMAGE),
            viewModel.mediaLiveData.value!!.map { it.title to it.fileType }
        )

        // Stopped, the service leaves no folder watched, the voice notes' newest week included.
        service.destroy()
        // Written after destroy into the newest week folder, which would have produced a backup if
        // it were still watched.
        File(week, "PTT-2.opus").writeBytes(ByteArray(16))
        // Absence cannot be polled, so a fixed 500 ms gives any late event time to act before the
        // check.
        Thread.sleep(500)
        assertFalse(File(backups, "PTT-2.opus").exists())
    }

    @Test
    fun aFileDeletedBeforeItsCopyWasKeptIsNotRecovered() {
        val images = File(media, "Whatsapp Images").apply { mkdirs() }
        Robolectric.buildService(FileObserverService::class.java).create()
        // The backups folder is created first, so deleting the backup below works on a known path.
        backups.mkdirs()
        val other = File(images, "IMG-2.jpg").apply { writeBytes(ByteArray(10)) }
        awaitTrue("backup") { File(backups, "IMG-2.jpg").exists() }
        // Removing the backup before deleting the original leaves nothing to restore.
        File(backups, "IMG-2.jpg").delete()
        other.delete()
        Thread.sleep(500)
        assertFalse(File(recovered, "IMG-2.jpg").exists())
    }

    /**
     * Makes up to 200 rounds: idle the main looper, test the condition, then sleep 25 ms. That is
     * about 5 seconds of sleeping before it fails with the name of what it waited for.
     */
    private fun awaitTrue(what: String, condition: () -> Boolean) {
        repeat(200) {
            // The main looper is idled each round, so callbacks that the service and LiveData post
            // there get to run.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
