package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import java.io.File
import org.robolectric.Robolectric

/**
 * The system's storage documents provider, which Robolectric lacks, as a folder grant reaches it:
 * the documents "primary:<path>" are the files of the test's external storage, listed, described
 * and opened for reading.
 */
class ExternalStorageDocuments : ContentProvider() {
    private val root get() = Environment.getExternalStorageDirectory()
    private fun file(id: String) = File(root, id.substringAfter(':'))

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val id = DocumentsContract.getDocumentId(uri)
        return MatrixCursor(projection ?: arrayOf(Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME)).apply {
            if (uri.lastPathSegment == "children") {
                file(id).listFiles()?.forEach { addDocument("primary:" + it.relativeTo(root).path) }
            } else {
                addDocument(id)
            }
        }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY)

    private fun MatrixCursor.addDocument(id: String) {
        val file = file(id)
        val values = mapOf(
            Document.COLUMN_DOCUMENT_ID to id,
            Document.COLUMN_DISPLAY_NAME to file.name,
            Document.COLUMN_MIME_TYPE to if (file.isDirectory) Document.MIME_TYPE_DIR else "audio/ogg",
            Document.COLUMN_SIZE to file.length(),
            Document.COLUMN_LAST_MODIFIED to file.lastModified(),
            Document.COLUMN_FLAGS to 0,
        )
        addRow(columnNames.map { values[it] })
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        const val AUTHORITY = "com.android.externalstorage.documents"

        fun install() {
            Robolectric.buildContentProvider(ExternalStorageDocuments::class.java).create(ProviderInfo().apply { authority = AUTHORITY })
        }
    }
}
