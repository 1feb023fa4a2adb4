/*
 * Runs the WorkerSettings worker directly against a folder on disk served as a document tree, and
 * checks when it posts a new-status notification. FolderTreeProvider answers the tree's document
 * and children queries from a temporary folder, and the test puts status files in a subfolder of
 * it. Each check() builds the tree URI, passes it as the worker's input and waits for doWork to
 * finish. Notifications are read from the NotificationManager shadow, and the test expects the
 * stored switch and an activity on screen to decide whether a run posts.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.settings.data.workers

import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import androidx.appcompat.app.AppCompatActivity
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.entrance.presentation.ui.EntranceActivity
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

/** The folder access the user grants: a document tree over a folder on disk (ids are paths). */
class FolderTreeProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val file = File(uri.pathSegments[3])
        // A children query lists the folder, and listFiles gives null on a non-directory, so !!
        // throws there. Any other query returns the one document itself.
        val files = if (uri.lastPathSegment == "children") file.listFiles()!!.toList() else listOf(file)
        // Without a projection, only the id column is returned.
        val columns = projection ?: arrayOf(Document.COLUMN_DOCUMENT_ID)
        return MatrixCursor(columns).apply {
            files.forEach { f ->
                addRow(columns.map {
                    when (it) {
                        Document.COLUMN_DOCUMENT_ID -> f.path
                        Document.COLUMN_DISPLAY_NAME -> f.name
                        Document.COLUMN_LAST_MODIFIED -> f.lastModified()
                        // Every file is reported as a JPEG whatever its content, so the text that
                        // newStatus writes passes as an image.
                        Document.COLUMN_MIME_TYPE -> if (f.isDirectory) Document.MIME_TYPE_DIR else "image/jpeg"
                        else -> null
                    }
                })
            }
        }
    }
    /**
     * The provider is read-only: type, insert, delete and update answer null or 0.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class WorkerSettingsTest {

    /**
     * Koin's context is global in the JVM, so it is stopped so that the next test starts without
     * one.
     */
    @After
    fun tearDown() = stopKoin()

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Each test method gets a new instance and so its own temporary folder, and the status path
     * below is created inside it.
     */
    private val media = Files.createTempDirectory("media").toFile()
    private val statuses = File(media, "com.whatsapp/WhatsApp/Media/.Statuses").apply { mkdirs() }
    /**
     * This is a getter, so each read asks the shadow again and sees notifications posted since the
     * last read.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    private fun check(): ListenableWorker.Result {
        // The tree id is the folder's path, which FolderTreeProvider reads back as a file path.
        val folder = DocumentsContract.buildTreeDocumentUri("test.tree", media.path)
        val worker = TestListenableWorkerBuilder<WorkerSettings>(context)
            .setInputData(workDataOf("DOC_FILE_URI" to folder.toString())).build()
        // doWork runs inside runBlocking, so the whole run ends before check returns and no
        // WorkManager scheduler is involved.
        return runBlocking { worker.doWork() }
    }

    private fun newStatus(name: String) = File(statuses, name).writeText("jpeg")

    @Test
    fun aNewStatusIsNotifiedOnlyWithTheSwitchOnAndTheAppInTheBackground() {
        // This registers FolderTreeProvider under the authority that check() builds its URI with,
        // so it must come before the first check().
        Robolectric.setupContentProvider(FolderTreeProvider::class.java, "test.tree")
        val prefs = DIComponent().sharedPrefs
        prefs.shouldShowStatusNotification = true
        // A first run with seen.jpg already present is followed by cancelling all notifications,
        // so the assertions below count only what later runs post.
        newStatus("seen.jpg")
        check()
        context.getSystemService(NotificationManager::class.java).cancelAll()

        newStatus("new.jpg")
        assertEquals(ListenableWorker.Result.success(), check())
        // single() fails unless exactly one notification was posted for new.jpg.
        val notification = notifications.single()
        // "android.title" is the value of Notification.EXTRA_TITLE.
        assertEquals("New Status Uploaded", notification.extras.getString("android.title"))
        assertEquals(EntranceActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.component?.className)

        // Switched off, or with the app on screen, a new status posts nothing more.
        prefs.shouldShowStatusNotification = false
        newStatus("later.jpg")
        check()
        prefs.shouldShowStatusNotification = true
        // setup() drives the activity through create, start and resume, so the app has a screen in
        // the foreground for the next run.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        newStatus("shown.jpg")
        check()
        // Only the notification for new.jpg remains, because later.jpg came with the switch off
        // and shown.jpg with the activity resumed.
        assertEquals(1, notifications.size)
    }
}
