package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.domain.usecases

import N6.I_2
import android.content.ContentResolver
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.withContext

/**
 * Returns null when the resolver cannot open the Uri, and Unit after a full copy.
 */
internal suspend fun copyVideoFromUri(contentResolver: ContentResolver, videoStatusUri: Uri, destinationFile: File): Unit? {
    return contentResolver.openInputStream(videoStatusUri)?.use { input ->
        FileOutputStream(destinationFile).use { output ->
            withContext(I_2.b) {
                copyStream(input, output)
            }
        }
    }
}
