/*
 * Lists the files in the StatusSaverRecoveredMedia folder under the app's internal files directory
 * on the IO dispatcher, and turns each into an ItemRecoveryMedia whose type comes from the
 * lowercased file extension. Lists of two or more files are ordered with MultiComparator(0) before
 * mapping, and a missing or unlistable folder yields an empty list.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.data.repository

import android.content.Context
import android.net.Uri
import android.util.Log
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.entities.ItemRecoveryMedia
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.enums.ItemRecoveryMediaFileType
import comparators.MultiComparator
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RepositoryMediaMessageRecovery {

     suspend fun getFilesFromDirectory(
        context: Context,
    ): List<ItemRecoveryMedia> = withContext(Dispatchers.IO) {
        val directory = File(context.filesDir, "StatusSaverRecoveredMedia")

        if (!directory.exists() || !directory.isDirectory) {
            Log.e("MelneRo", "Directory does not exist or is not accessible.")
            return@withContext emptyList()
        }

        val videoFormats = listOf("mp4", "mkv", "avi", "mov", "flv", "wmv")
        val imageFormats =  listOf("jpg", "jpeg", "png", "gif", "bmp", "webp")
        val audioFormats = listOf("mp3", "wav", "aac", "ogg", "m4a", "flac")
        val voicemailFormats = listOf("opus")

        // listFiles returns null on an I/O error, which the elvis operator turns into an empty
        // list, and a single file skips the sort.
        val files = directory.listFiles()?.toList()?.let {
            if (it.size > 1) it.sortedWith(MultiComparator(0)) else it
        } ?: emptyList()

        // The extension is the text after the last dot, lowercased: "clip.MP4" gives "mp4" and
        // VIDEO, and "voice.opus" gives VOICEMAIL, while "notes" with no dot gives an empty string
        // and falls through to IMAGE.
        files.map { file ->
            val fileExtension = file.name.substringAfterLast(".", "").lowercase()

            // Unknown extensions fall back to IMAGE
            val fileType = when {
                imageFormats.contains(fileExtension) -> ItemRecoveryMediaFileType.IMAGE
                videoFormats.contains(fileExtension) -> ItemRecoveryMediaFileType.VIDEO
                audioFormats.contains(fileExtension) -> ItemRecoveryMediaFileType.AUDIO
                voicemailFormats.contains(fileExtension) -> ItemRecoveryMediaFileType.VOICEMAIL
                else -> ItemRecoveryMediaFileType.IMAGE
            }

            // Uri.fromFile yields a file-scheme URI pointing at the stored file.
            ItemRecoveryMedia(
                file = file,
                title = file.name,
                path = file.path,
                uri = Uri.fromFile(file),
                lastModified = file.lastModified(),
                fileType = fileType
            )
        }
    }

}
