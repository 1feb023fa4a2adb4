/*
 * Lists the files in a Media folder, named after the app's package, under the public Pictures
 * directory, and wraps each image or video file as an ItemSavedStatus. The work runs on the IO
 * dispatcher. Files with other extensions are left out, and the order of the list comes from
 * LastModifiedComparator.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.data.repository

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.domain.entities.ItemSavedStatus
import comparators.LastModifiedComparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class RepositorySavedStatus {

    suspend fun getFilesFromDirectory(
        context: Context
    ): ArrayList<ItemSavedStatus> = withContext(Dispatchers.IO) {
        val files = arrayListOf<ItemSavedStatus>()
        val directory: File = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        )

        // The folder is Pictures/<packageName>/Media; a missing folder or a null listing leaves
        // the result empty.
        val file = File(directory, context.packageName+"/Media")

        if (file.exists()) {
            val filesList = file.listFiles()
            if (filesList != null) {
                for (f in filesList) {
                    Log.d(
                        "CheckFiles",
                        "getFilesFromDirectory: " + f.name
                    )

                    val name = f.name
                    val path = f.path
                    val fl = File(path)

                    // Images are stored as non-video entries; .mp4 and .gif count as video
                    if(name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg") ){

                        files.add( ItemSavedStatus( fl , fl.name, fl.path, Uri.fromFile(f), false, f.lastModified()))
                    }else if(name.endsWith(".mp4") || name.endsWith(".gif")){
                        files.add( ItemSavedStatus( fl , fl.name, fl.path, Uri.fromFile(f), true, f.lastModified()))
                    }

                }
            }

        }

        // Sorting only runs for two or more items; an empty or single-item list is returned as it
        // is.
        if( files.size > 1 ){
            files.sortWith(LastModifiedComparator())
        }

        files
    }
}
