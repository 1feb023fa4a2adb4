/*
 * Reports whether the app's RecoveredMedia folder under public Pictures already holds a file named
 * after the text following the last '%' in fileName.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsImages.domain.usecases

import android.os.Environment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UseCaseMediaMessageRecoveryDetailsImages.isFilePresentInDirectory(packageName: String, fileName: String): Boolean = withContext(Dispatchers.IO) {
    val publicImagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    val directory = File(publicImagesDir, "$packageName/RecoveredMedia")

    val name=getStringAfterLastPercent(fileName)

    if (directory.exists()) {
        // listFiles can return null, and that case falls through to false.
        val files = directory.listFiles()
        files?.forEach { file ->
            if (file.name.equals(name, ignoreCase = true)) {
                return@withContext true
            }
        }
    }
    false
}
