/*
 * Copies the content behind a URI into a destination file, creating or overwriting it, with the
 * blocking copy run on the IO dispatcher.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsVideos.domain.usecases

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun copyVideoFromUri(
    contentResolver: ContentResolver, sourceUri: Uri,
    destinationFile: File, useCase: UseCaseMediaMessageRecoveryDetailsVideos,
) {
    // A null stream from the resolver makes this a silent no-op; use closes both streams even if
    // copying throws.
    contentResolver.openInputStream(sourceUri)?.use { input ->
        FileOutputStream(destinationFile).use { output ->
            withContext(Dispatchers.IO) {
                copyStream(input, output)
            }
        }
    }
}
