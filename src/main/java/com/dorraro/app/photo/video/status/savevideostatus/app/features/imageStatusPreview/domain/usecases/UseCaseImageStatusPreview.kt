/*
 * Copies a status image from a content Uri into Pictures/<folder>/Media, checks whether a copy
 * already exists there, and asks the media scanner to index a copied file. All three public
 * methods reduce the incoming name with getStringAfterLastPercent, so the same name string maps to
 * the same file in each. Copying and name trimming switch to Dispatchers.IO, while the directory
 * checks run on the caller's dispatcher.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatusPreview.domain.usecases

import android.content.ContentResolver
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class UseCaseImageStatusPreview {


    // Returns true only when the image was already saved; a fresh copy returns false.
    suspend fun saveImageStatusToDownloads(folderName: String, imagePath: String, resolver: ContentResolver, statusUri: Uri): Boolean {
        // Pictures/<folderName>/Media is created together with its parents if it is absent.
        val downloadsDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "$folderName/Media")
        if (!downloadsDir.exists()) downloadsDir.mkdirs()

        val result = getStringAfterLastPercent(imagePath)

        val destFile = File(downloadsDir, result.toString())
        // An existing file of that name counts as already saved and is never overwritten.
        if (destFile.exists()){
            return true
        }
        Log.d("GalleryUpdate", "initObservers: destFile = $destFile")
        copyImageFromUri(resolver, statusUri, destFile)
        return false
    }
    /**
     * When openInputStream returns null, nothing is opened and no destination file is created.
     */
    private suspend fun copyImageFromUri(resolver: ContentResolver, uri: Uri, destinationFile: File) = withContext(Dispatchers.IO) {
        resolver.openInputStream(uri)?.use { inputStream ->
            FileOutputStream(destinationFile).use { outputStream ->
                copyStream(inputStream, outputStream)
            }
        }
    }

    private suspend fun copyStream(input: InputStream, output: FileOutputStream) = withContext(Dispatchers.IO) {
        // Copies in 1 KB chunks until read returns -1 at end of stream, so a 2500-byte image takes
        // reads of 1024, 1024 and 452 bytes.
        val buffer = ByteArray(1024)
        var bytesRead: Int
        while (input.read(buffer).also { bytesRead = it } != -1) {
            output.write(buffer, 0, bytesRead)
        }
    }

    suspend fun addImageToGallery(context: Context, fileName: String): Boolean {
        val picturesDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "${context.packageName}/Media"
        )
        // This looks in the folder named after the package, not in a caller-given folder.
        if (!picturesDir.exists()) {
            Log.d("DeleteFilesDownload", "Directory does not exist: $picturesDir")
            return false
        }

        val result = getStringAfterLastPercent(fileName)
        val file = File(picturesDir, result.toString())
        val paths = arrayOf(file.absolutePath)
        // The scan runs asynchronously with an empty callback, so true means only that the scan
        // was requested.
        MediaScannerConnection.scanFile(context, paths, null) { _, _ -> }
        return true
    }

    suspend fun isFilePresentInDirectory(folderName: String, fileName: String): Boolean {
        val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "$folderName/Media")
        val fileNameToCheck = getStringAfterLastPercent(fileName)
        if (directory.exists()) {
            // Names compare case-insensitively, and a null listFiles result yields false.
            directory.listFiles()?.forEach { file ->
                if (file.name.equals(fileNameToCheck, ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }

    // Strips everything up to the last '%' (e.g. an encoded path prefix) to get the bare file name.
    private suspend fun getStringAfterLastPercent(input: String): String = withContext(Dispatchers.IO) {
        val index = input.lastIndexOf('%')
        // For "x%y.jpg" the last '%' is at index 1, giving "y.jpg". With no '%', or a trailing one
        // as in "abc%", the input is returned unchanged.
        if (index != -1 && index < input.length - 1) {
            input.substring(index + 1)
        } else {
            input
        }
    }


}
