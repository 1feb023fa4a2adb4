/*
 * Saves a recovered image from its URI into the app's RecoveredMedia folder under public Pictures,
 * using the text after the last '%' as the name. If a file with that name already exists, it is
 * kept and nothing is copied.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsImages.domain.usecases

import android.content.ContentResolver
import android.net.Uri
import android.os.Environment
import android.util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UseCaseMediaMessageRecoveryDetailsImages.saveMediaMessageRecoveryToPublicDirectory(packageName: String, fileName: String, resolver: ContentResolver, fileUri: Uri): Boolean = withContext(Dispatchers.IO) {
    val publicImagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    val directory = File(publicImagesDir, "$packageName/RecoveredMedia")
    val name=getStringAfterLastPercent(fileName)

    // Ensure the directory exists
    if (!directory.exists()) {
        // The result of mkdirs is not checked here.
        directory.mkdirs() // Make the directory if it doesn't exist
    }

    val destFile = File(directory, name)
    if (destFile.exists()) {
        // true means a file with this name was already there and no copy was made.
        return@withContext true // Indicate that the file already exists
    }

    Log.d("GalleryUpdate", "initObservers: destFile = $destFile")

    copyImageFromUri(resolver, fileUri, destFile)
    // false means a copy was attempted in this call.
    false
}
