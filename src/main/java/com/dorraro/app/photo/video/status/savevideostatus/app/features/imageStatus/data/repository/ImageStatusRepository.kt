package com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.data.repository

import android.content.ContentResolver
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URLConnection

/**
 * Lists the image statuses on the IO dispatcher: from the granted folder tree, or below Android 11
 * from the status folders themselves.
 */
class ImageStatusRepository {

    /**
     * Runs the tree listing on the IO dispatcher, so a caller on the main thread does not block on
     * storage reads.
     */
    suspend fun getWAStatusesImages(request: DocumentFile?, contentResolver: ContentResolver) =
        withContext(Dispatchers.IO) { getWAStatusesImages(request, this@ImageStatusRepository, contentResolver) }

    /**
     * The same listing without a tree grant, also moved to the IO dispatcher.
     */
    suspend fun getWAStatusesImagesBelow29(contentResolver: ContentResolver) =
        withContext(Dispatchers.IO) { getWAStatusesImagesBelow29(this@ImageStatusRepository, contentResolver) }

    /**
     * Null when neither the resolver nor the file name yields a type.
     */
    fun getMimeType(contentResolver: ContentResolver, file: File) = file.getMimeType(contentResolver)
}

/** The resolver's type for the file, else the type its name suggests (null for an unknown one). */
fun File.getMimeType(contentResolver: ContentResolver): String? =
    contentResolver.getType(Uri.fromFile(this)) ?: URLConnection.guessContentTypeFromName(name)
