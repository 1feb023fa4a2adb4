/*
 * Copies the bytes behind a content URI into a destination file on the IO dispatcher, passing the
 * streams to copyStream.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsImages.domain.usecases

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UseCaseMediaMessageRecoveryDetailsImages.copyImageFromUri(contentResolver: ContentResolver, uri: Uri, destFile: File) = withContext(Dispatchers.IO) {
    // A null stream skips the copy, so no file is created; use closes both streams.
    contentResolver.openInputStream(uri)?.use { input ->
        FileOutputStream(destFile).use { output ->
            copyStream(input, output)
        }
    }
}
