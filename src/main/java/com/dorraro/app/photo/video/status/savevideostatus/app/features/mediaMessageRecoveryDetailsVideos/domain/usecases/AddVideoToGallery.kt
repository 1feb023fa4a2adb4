/*
 * Asks the media scanner to index a recovered file in the package's RecoveredMedia folder under
 * public Pictures, so it appears in the gallery.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsVideos.domain.usecases

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addVideoToGallery(
    context: Context,
    useCase: UseCaseMediaMessageRecoveryDetailsVideos,
    fileName: String
): Boolean {
    val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "${context.packageName}/RecoveredMedia")
    // Returns false without scanning only when the folder is missing; the file itself is not
    // checked.
    if (!directory.exists()) {
        Log.d("DeleteFilesDownload", "Directory does not exist: $directory")
        return false
    }

    val name = withContext(Dispatchers.IO) { getStringAfterLastPercent(fileName) }
    val file = File(directory, name)

    val files = arrayOf(file.absolutePath)

    // The scan runs asynchronously with an empty callback, so true means the request was sent, not
    // that indexing finished.
    MediaScannerConnection.scanFile(context, files, null) { _, _ -> }
    return true
}
