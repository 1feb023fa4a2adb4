/*
 * Copies an audio item from a content Uri into Music/<folderName>/RecoveredMedia in public
 * external storage, and checks whether it is already there. Saving and checking both cut the name
 * down to the text after its last '%', so they look for the same file name. Saving then streams
 * the Uri's bytes through copyAudioFromUri and copyStream, and every method switches to
 * Dispatchers.IO.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsAudios.domain.usecases

import android.content.ContentResolver
import android.net.Uri
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UseCaseMediaMessageRecoveryDetailsAudios {

    suspend fun saveMediaMessageRecoveryToPublicDirectory(
        folderName: String,
        fileName: String,
        contentResolver: ContentResolver,
        uri: Uri
    ): Boolean {
        return withContext(Dispatchers.IO) {
            val musicDir = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MUSIC
                ), "${folderName}/RecoveredMedia"
            )

            // Ensure the directory exists
            if (!musicDir.exists()) {
                musicDir.mkdirs()
            }

            val updatedFileName = getStringAfterLastPercent(fileName)

            // Use the updatedFileName for making the destination file
            val destFile = File(musicDir, updatedFileName)

            // Check if the file already exists
            if (!destFile.exists()) {
                Log.d("GalleryUpdate", "initObservers: destFile = $destFile")
                // Copy the file
                copyAudioFromUri(contentResolver, uri, destFile)
                // Returns false when the file was missing and a copy was attempted, and true when
                // it already existed and nothing was written.
                return@withContext false
            } else {
                return@withContext true
            }
        }
    }

    suspend fun copyAudioFromUri(contentResolver: ContentResolver, sourceUri: Uri, destFile: File) {
        withContext(Dispatchers.IO) {
            // If the resolver gives no stream, nothing is copied and no destination file is
            // created.
            val inputStream = contentResolver.openInputStream(sourceUri) ?: return@withContext

            inputStream.use { input ->
                FileOutputStream(destFile).use { output ->
                    copyStream(input, output)
                }
            }
        }
    }

    suspend fun copyStream(input: InputStream, output: FileOutputStream) {
        withContext(Dispatchers.IO) {
            val buffer = ByteArray(1024)
            var bytesRead: Int

            // read returns -1 at end of stream, and each pass writes only the bytesRead bytes
            // filled this time, at most 1024.
            while (input.read(buffer).also { bytesRead = it } != -1) {
                output.write(buffer, 0, bytesRead)
            }
        }
    }

    suspend fun getStringAfterLastPercent(input: String): String {
        return withContext(Dispatchers.IO) {
            val percentIndex = input.lastIndexOf('%')

            // Example: "abc%song.mp3" gives "song.mp3". "song%" stays whole because the '%' is
            // last, and a name with no '%' is returned unchanged.
            return@withContext if (percentIndex != -1 && percentIndex < input.length - 1) {
                input.substring(percentIndex + 1)
            } else {
                input
            }
        }
    }

    suspend fun isFilePresentInDirectory(folderName: String, fileName: String): Boolean {
        return withContext(Dispatchers.IO) {
            val directory = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MUSIC
                ), "${folderName}/RecoveredMedia"
            )
            val updatedFileName = getStringAfterLastPercent(fileName)

            return@withContext if (directory.exists()) {
                // The match ignores case, so "Song.MP3" counts for "song.mp3", and a null listing
                // gives false.
                directory.listFiles()?.any {
                    it.name.equals(updatedFileName, ignoreCase = true)
                } ?: false
            } else {
                false
            }
        }
    }

}
