/*
 * Moves every byte from an input stream into a file output stream in 1024-byte chunks and leaves
 * both streams open for the caller to close.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsImages.domain.usecases

import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UseCaseMediaMessageRecoveryDetailsImages.copyStream(input: java.io.InputStream, output: FileOutputStream) {
    withContext(Dispatchers.IO) {
        val buffer = ByteArray(1024)
        var length: Int
        // read returns -1 at the end of the stream.
        while (input.read(buffer).also { length = it } != -1) {
            output.write(buffer, 0, length)
        }
    }
}
