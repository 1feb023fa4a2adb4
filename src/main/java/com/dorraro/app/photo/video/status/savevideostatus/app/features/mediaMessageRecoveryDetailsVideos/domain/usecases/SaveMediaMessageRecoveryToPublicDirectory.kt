/*
 * Copies a source URI into RecoveredMedia under public Pictures, creating the folder first if
 * needed and naming the file after the last '%' of fileName. Returns true when a file of that name
 * already existed and nothing was copied, and false after a copy attempt.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsVideos.domain.usecases

import android.content.ContentResolver
import android.net.Uri
import android.os.Environment
import android.util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveMediaMessageRecoveryToPublicDirectory(
    packageName: String,
    useCase: UseCaseMediaMessageRecoveryDetailsVideos,
    fileName: String,
    contentResolver: ContentResolver,
    sourceUri: Uri,
): Boolean {
    val directory = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "$packageName/RecoveredMedia")
    if (!directory.exists()) {
        directory.mkdirs()
    }
    val name = withContext(Dispatchers.IO) { getStringAfterLastPercent(fileName) }
    val destinationFile = File(directory, name)
    // An existing file of that name is kept whatever its content, and counts as already saved.
    if (destinationFile.exists()) {
        return true
    }
    Log.d("GalleryUpdate", "initObservers: destFile = $destinationFile")
    withContext(Dispatchers.IO) {
        copyVideoFromUri(contentResolver, sourceUri, destinationFile, useCase)
    }
    // False also covers a copy that wrote nothing because the resolver gave no stream.
    return false
}
