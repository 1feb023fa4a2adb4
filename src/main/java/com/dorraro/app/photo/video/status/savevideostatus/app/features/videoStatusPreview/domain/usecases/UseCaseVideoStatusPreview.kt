package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.domain.usecases

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.domain.usecases.addVideoToGallery as addToGallery
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.domain.usecases.isFilePresentInDirectory as isFilePresent
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.domain.usecases.saveVideoStatusToDownloads as saveToDownloads

/**
 * The video preview's use case: each member runs the top-level function of the same name on the
 * IO dispatcher (UseCaseVideoStatusPreview.java is the same class in decompiled form).
 */
class UseCaseVideoStatusPreview {

    suspend fun addVideoToGallery(context: Context, filePath: String): Boolean =
        withContext(Dispatchers.IO) { addToGallery(context, filePath) }

    suspend fun isFilePresentInDirectory(fileName: String, directoryPath: String): Boolean =
        withContext(Dispatchers.IO) { isFilePresent(directoryPath, fileName) }

    suspend fun saveVideoStatusToDownloads(
        contentResolver: ContentResolver,
        fileName: String,
        uri: Uri,
        directoryName: String
    ): Boolean = withContext(Dispatchers.IO) { saveToDownloads(directoryName, fileName, contentResolver, uri) }
}
