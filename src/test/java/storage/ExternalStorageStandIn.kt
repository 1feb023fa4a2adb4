package storage

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.os.Process
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.domain.entitites.ItemStatusFolderUriAccess
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File
import java.net.URLConnection

/**
 * Test stand-in for the host's part of the status folder (not app code): the system's
 * external-storage documents provider, over the primary volume's folder
 * (Environment.getExternalStorageDirectory()), with document ids "primary:<path>" as on a device.
 * It answers the document and children queries that DocumentFile makes.
 */
class ExternalStorageStandIn : ContentProvider() {

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val documentId = DocumentsContract.getDocumentId(uri)
        // With no projection given, every column that DocumentFile reads is returned.
        val cursor = MatrixCursor(projection ?: arrayOf(Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_SIZE, Document.COLUMN_FLAGS))
        if (uri.lastPathSegment == "children") {
            // Under the root id "primary:" a child is joined with no slash ("primary:" + "Android"
            // = "primary:Android"). Deeper ids take one ("primary:Android/media" +
            // "/com.whatsapp"). list() is null for a missing folder or a file, which gives an
            // empty cursor.
            file(documentId).list()?.forEach { addDocument(cursor, if (documentId.endsWith(":")) documentId + it else "$documentId/$it") }
        } else {
            addDocument(cursor, documentId)
        }
        return cursor
    }

    override fun getType(uri: Uri) = mimeType(file(DocumentsContract.getDocumentId(uri)))

    /**
     * The mode string, such as "r" or "rw", is turned into ParcelFileDescriptor flags.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode))

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    /**
     * "primary:Android/media" maps to <external storage>/Android/media. An id with no colon is
     * used whole as the relative path.
     */
    private fun file(documentId: String) = File(Environment.getExternalStorageDirectory(), documentId.substringAfter(':'))

    /**
     * A name whose extension is not known to URLConnection is served as application/octet-stream.
     */
    private fun mimeType(file: File) = if (file.isDirectory) Document.MIME_TYPE_DIR
        else URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"

    private fun addDocument(cursor: MatrixCursor, documentId: String) {
        val file = file(documentId)
        cursor.newRow()
            .add(Document.COLUMN_DOCUMENT_ID, documentId)
            .add(Document.COLUMN_DISPLAY_NAME, file.name)
            .add(Document.COLUMN_MIME_TYPE, mimeType(file))
            .add(Document.COLUMN_LAST_MODIFIED, file.lastModified())
            .add(Document.COLUMN_SIZE, file.length())
            .add(Document.COLUMN_FLAGS, 0)
    }

    companion object {
        const val AUTHORITY = "com.android.externalstorage.documents"

        /** The folder the picker opens at, as the tree a user grants. */
        val mediaTree: Uri = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:Android/media")

        /** Registers the provider and the primary volume the picker's intent is built from. */
        fun install(context: Context) {
            // It is registered under the system provider's own authority, so tree URIs built for a
            // device resolve here.
            Robolectric.buildContentProvider(ExternalStorageStandIn::class.java).create(AUTHORITY)
            // The volume's id "primary" matches the prefix of the document ids served above.
            val volume = StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Internal storage",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build()
            shadowOf(context.getSystemService(StorageManager::class.java)).addStorageVolume(volume)
        }

        /** A later run: the user picked and granted [mediaTree] before, and the app stored it. */
        fun grantFolder(context: Context) {
            // 3 is FLAG_GRANT_READ_URI_PERMISSION (1) together with
            // FLAG_GRANT_WRITE_URI_PERMISSION (2).
            context.contentResolver.takePersistableUriPermission(mediaTree, 3)
            // It is stored as already granted, so the app starts as if the pick had happened.
            DIComponent().sharedPrefs.itemStatusFolderUriAccess = ItemStatusFolderUriAccess(mediaTree.toString(), true)
        }

        /** The status folder of the chat app, or of its business edition, under Android/media. */
        fun statusFolder(business: Boolean = false): File = File(
            Environment.getExternalStorageDirectory(),
            if (business) "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"
            else "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
        ).apply { mkdirs() }
    }
}

/**
 * As on a device, only documents that a provider serves can be granted (a user grants them in the
 * picker); taking a grant for anything else, such as the "null" stored before any pick, throws.
 */
@Implements(ContentResolver::class)
class ShadowGrantingContentResolver : ShadowContentResolver() {
    @Implementation
    override fun takePersistableUriPermission(uri: Uri, modeFlags: Int) {
        if (uri.authority != ExternalStorageStandIn.AUTHORITY) {
            throw SecurityException("No persistable permission grants found for $uri")
        }
        // The shadow records the grant, so the app's later lookup of its persisted permissions
        // finds it.
        super.takePersistableUriPermission(uri, modeFlags)
    }
}
