/*
 * Copies a video from a URI into Pictures/<folderName>/Media under its trimmed name, creating the
 * folder if needed and skipping the copy when that file exists.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.domain.usecases

import android.content.ContentResolver
import android.net.Uri
import android.os.Environment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveVideoStatusToDownloads(
    folderName: String,
    videoFileName: String,
    contentResolver: ContentResolver,
    videoStatusUri: Uri
): Boolean {


    val directory = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
        folderName+"/Media"
    )

    if (!directory.exists()) {
        directory.mkdirs()
    }
    val fileName = withContext(Dispatchers.IO) {
        getStringAfterLastPercent(videoFileName)
    }

    val destinationFile =
        File(directory, fileName)
    // The exact-name match here differs from the case-insensitive match in
    // isFilePresentInDirectory; true means the file was already present.
    if (destinationFile.exists()) {
        return true
    }
    withContext(Dispatchers.IO) {
        copyVideoFromUri(contentResolver, videoStatusUri, destinationFile)
    }

    // A finished copy returns false, as does a URI with no input stream, since the null result is
    // ignored.
    return false
}
