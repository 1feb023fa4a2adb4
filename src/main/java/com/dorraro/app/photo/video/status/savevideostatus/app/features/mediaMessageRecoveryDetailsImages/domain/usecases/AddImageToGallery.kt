/*
 * Asks the media scanner to index one recovered image in the app's RecoveredMedia folder under
 * public Pictures, so gallery apps can list it. The file name is cut to the text after its last
 * '%', the same way the save step names files.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsImages.domain.usecases

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns false only when the folder is missing; true means the scan was requested, since the scan
 * itself finishes later, unobserved.
 */
suspend fun UseCaseMediaMessageRecoveryDetailsImages.addImageToGallery(context: Context, fileName: String): Boolean = withContext(Dispatchers.IO) {
    val publicDirectory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "${context.packageName}/RecoveredMedia")

    if (!publicDirectory.exists()) {
        Log.d("DeleteFilesDownload", "Directory does not exist: $publicDirectory")
        return@withContext false
    }

    // A name like "x%2Fcat.png" becomes "2Fcat.png".
    val imageName=getStringAfterLastPercent(fileName)


    val imageFile = File(publicDirectory, imageName)
    // The image file itself is never checked for existence, and the scan result is discarded.
    MediaScannerConnection.scanFile(context, arrayOf(imageFile.absolutePath), null) { _, _ -> }
    true
}
