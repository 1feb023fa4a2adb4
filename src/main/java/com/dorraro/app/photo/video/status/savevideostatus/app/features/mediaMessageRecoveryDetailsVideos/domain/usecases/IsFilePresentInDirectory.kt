/*
 * Reports whether RecoveredMedia under public Pictures for the given package holds a file named
 * like the part of fileName after its last '%'.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsVideos.domain.usecases

import android.os.Environment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun isFilePresentInDirectory(
    packageName: String, useCase: UseCaseMediaMessageRecoveryDetailsVideos,
    fileName: String,
): Boolean {
    val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "$packageName/RecoveredMedia")
    val name = withContext(Dispatchers.IO) { getStringAfterLastPercent(fileName) }
    if (directory.exists()) {
        directory.listFiles()?.forEach {
            // Matching ignores case, so "Clip.MP4" matches "clip.mp4"; a missing folder or null
            // listing yields false.
            if (it.name.equals(name, ignoreCase = true)) {
                return true
            }
        }
    }
    return false
}
