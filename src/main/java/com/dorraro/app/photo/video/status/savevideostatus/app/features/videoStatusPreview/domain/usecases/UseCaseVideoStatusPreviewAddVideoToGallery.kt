/*
 * Asks the media scanner to index a saved video in Pictures/<packageName>/Media, returning false
 * without scanning when that folder is missing.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.domain.usecases

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
internal suspend fun addVideoToGallery(context: Context, videoFileName: String): Boolean {
    val directory =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.packageName + "/Media")
    if (!directory.exists()) {
        Log.d("DeleteFilesDownload", "Directory does not exist: $directory")
        return false
    }

    val fileName = withContext(Dispatchers.IO) {
        getStringAfterLastPercent(videoFileName)
    }

    // The path uses the trimmed name, for example "a%b.mp4" becomes "b.mp4"; true is returned once
    // the scan is requested, and the empty callback ignores the scan's outcome.
    val file = File(directory, fileName).absolutePath
    MediaScannerConnection.scanFile(context, arrayOf(file), null) { path: String, uri: Uri? ->

    }
    return true
}
