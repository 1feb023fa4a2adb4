/*
 * Copies every byte from an input stream to a file stream in 1024-byte chunks; neither stream is
 * closed here.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsVideos.domain.usecases

import java.io.FileOutputStream
import java.io.InputStream

fun copyStream(inputStream: InputStream, outputStream: FileOutputStream) {
    val buffer = ByteArray(1024)
    var bytesRead: Int
    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
        // Writes only bytesRead bytes, since a read may fill part of the buffer.
        outputStream.write(buffer, 0, bytesRead)
    }
}
