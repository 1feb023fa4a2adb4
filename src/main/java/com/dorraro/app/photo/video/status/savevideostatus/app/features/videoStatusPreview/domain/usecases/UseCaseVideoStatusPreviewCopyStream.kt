/*
 * Copies all remaining bytes from input to output in 1 KB chunks, leaving both streams open for
 * the caller to close.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.domain.usecases

import java.io.FileOutputStream
import java.io.InputStream

internal fun copyStream(input: InputStream, output: FileOutputStream) {
    val buffer = ByteArray(1024)
    var length: Int
    while (input.read(buffer).also { length = it } != -1) {
        // Writes only length bytes, because the last read may fill the buffer only partly.
        output.write(buffer, 0, length)
    }
}
