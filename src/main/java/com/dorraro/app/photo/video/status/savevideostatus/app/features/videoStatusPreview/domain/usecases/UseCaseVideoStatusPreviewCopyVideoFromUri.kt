/*
 * Copies the content behind a URI into a file, returning null when the resolver opens no input
 * stream and Unit after a copy.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.domain.usecases

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun copyVideoFromUri(contentResolver: ContentResolver, videoStatusUri: Uri, destinationFile: File): Unit? {
    // Both use blocks close their streams even if copying throws; FileOutputStream creates or
    // truncates the destination before any bytes are read.
    return contentResolver.openInputStream(videoStatusUri)?.use { input ->
        FileOutputStream(destinationFile).use { output ->
            withContext(Dispatchers.IO) {
                copyStream(input, output)
            }
        }
    }
}
