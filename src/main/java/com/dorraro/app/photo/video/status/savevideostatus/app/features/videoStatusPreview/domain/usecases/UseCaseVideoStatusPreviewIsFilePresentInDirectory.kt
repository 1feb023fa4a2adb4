/*
 * Checks whether Pictures/<directory>/Media holds a file with the trimmed video name, ignoring
 * case, and returns false when the folder is missing.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.domain.usecases

import android.os.Environment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
internal suspend fun isFilePresentInDirectory(directory: String, videoFileName: String): Boolean {
    val directoryPath = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), directory + "/Media")
    val fileName = withContext(Dispatchers.IO) {
        // The name is trimmed to the text after its last '%', for example "x%clip.mp4" becomes
        // "clip.mp4".
        getStringAfterLastPercent(videoFileName)
    }
    if (directoryPath.exists()) {
        // listFiles returns null when the path is not a readable directory, which counts as not
        // found.
        val files: Array<File>? = directoryPath.listFiles()
        if (files != null) {
            for (file in files) {
                if (file.name.equals(fileName, ignoreCase = true)) {
                    return true // File found
                }
            }
        }
    }

    return false // File not found or directory doesn't exist
}
