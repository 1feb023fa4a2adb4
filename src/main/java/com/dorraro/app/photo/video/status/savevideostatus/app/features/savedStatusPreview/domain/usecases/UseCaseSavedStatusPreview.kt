/*
 * Deletes one saved image from the public Pictures directory. The file is looked up under
 * "<folderName>/Media", named by the part of downloadName after its last '%', and the result tells
 * whether a file was actually removed. Both methods run their work on the IO dispatcher.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.domain.usecases

import android.os.Environment
import android.util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UseCaseSavedStatusPreview {

    suspend fun deleteImageStatusFromDownloads(folderName:String,downloadName:String) :Boolean{
        return withContext(Dispatchers.IO) {
            var deleted=false
            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val filesDir = File(downloadsDir, folderName+"/Media")
            // Gives false at once when the folder is missing, without building a file name.
            if (!filesDir.exists()) {
                Log.d("DeleteFilesDownload","Directory does not exist: $filesDir")
                return@withContext false
            }
            // Example: "a%2Fb.jpg" has its last '%' at index 1, so the name becomes "2Fb.jpg".
            val fileName=getStringAfterLastPercent(downloadName)
            val file = File(filesDir, fileName)
            // A missing file and a failed delete both give false; only the log tells them apart.
            if (file.exists()) {
                if (file.delete()) {
                    deleted=true
                    Log.d("DeleteFilesDownload","File deleted: $file")
                } else {
                    deleted=false
                    Log.d("DeleteFilesDownload","Failed to delete file: $file")
                }
            } else {
                deleted=false
                Log.d("DeleteFilesDownload","File not found: $file")
            }

            return@withContext deleted
        }
    }
    suspend fun getStringAfterLastPercent(input: String):String {
        return withContext(Dispatchers.IO){
            val lastIndex = input.lastIndexOf('%')
            // With no '%' or a '%' as the final character, the whole input is kept, so "x%" stays
            // "x%".
            return@withContext if (lastIndex == -1 || lastIndex >= input.length - 1) {
                input
            } else {
                input.substring(lastIndex + 1)
            }
        }
    }
}
