/*
 * Collects video status files from the standard and Business status folders into one list of
 * ItemVideoStatus. getWAStatusesVideos walks a DocumentFile tree passed in as root, while
 * getWAStatusesVideosBelow29 reads fixed paths under external storage with java.io.File. Both keep
 * only entries whose MIME type from getMimeType starts with "video/", then sort the combined list
 * with StatusComparator.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.data.repository

import android.content.ContentResolver
import android.net.Uri
import android.os.Environment
import android.util.Log

import androidx.documentfile.provider.DocumentFile

import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.data.repository.getMimeType
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.entities.ItemVideoStatus

import comparators.StatusComparator

import java.io.File

class RepositoryVideoStatus {

    suspend fun getWAStatusesVideos(root: DocumentFile?, contentResolver: ContentResolver): List<ItemVideoStatus> {
        val videosList = ArrayList<ItemVideoStatus>()

        // Each folder is found by name. A null root or a missing folder anywhere in this chain
        // adds nothing for this tree and does not stop the second tree from being read.
        root?.findFile("com.whatsapp")?.findFile("WhatsApp")?.findFile("Media")?.findFile(".Statuses")?.listFiles()?.let { statusFiles ->
            statusFiles.forEach { statusFile ->

                val file = File(statusFile.uri.toString())
                // file is built from the document URI string, so its name and path come from that
                // string. The item's uri and timestamp come from statusFile itself.
                val mimeType = file.getMimeType(contentResolver)
                Log.d("CheckVideos", "getWAStatusesVideos: $mimeType")
                // An entry whose MIME type is null is skipped.
                mimeType?.let {

                if (mimeType.startsWith("video/")) {
                    videosList.add(
                        ItemVideoStatus(file, file.name, file.path, statusFile.uri, statusFile.lastModified())
                    )
                  }
                }
            }
            statusFiles
        }
        root?.findFile("com.whatsapp.w4b")?.findFile("WhatsApp Business")?.findFile("Media")?.findFile(".Statuses")?.listFiles()?.let { statusFiles ->
            statusFiles.forEach { statusFile ->
                val file = File(statusFile.uri.toString())
                val mimeType = file.getMimeType(contentResolver)

                Log.d("CheckVideos", "getWAStatusesVideos: $mimeType")
                mimeType?.let {
                    if (mimeType.startsWith("video/")) {
                        videosList.add(
                            ItemVideoStatus(file, file.name, file.path, statusFile.uri, statusFile.lastModified())
                        )
                    }
                }
            }
            statusFiles
        }

        // Business entries are appended after the standard ones, so this sort is what orders them
        // together. A list of zero or one item is returned as is.
        if (videosList.size > 1) {
            videosList.sortWith(StatusComparator())
        }

        return videosList

    }


    fun getWAStatusesVideosBelow29(contentResolver: ContentResolver): List<ItemVideoStatus> {
        val videosList = ArrayList<ItemVideoStatus>()

        val statusDir = File(
            Environment.getExternalStorageDirectory(),
            "WhatsApp/Media/.Statuses"
        )
        // If WhatsApp/Media/.Statuses is absent, the Android/Media path is used instead. Only the
        // check below decides whether anything is read.
        val scopedStatusDir = if (!statusDir.exists()) {
            File(
                Environment.getExternalStorageDirectory(),
                "Android/Media/com.whatsapp/WhatsApp/Media/.Statuses"
            )
        } else {
            statusDir

        }


        if (scopedStatusDir.exists() && scopedStatusDir.isDirectory) {


            // listFiles returns null on an I/O error, which the safe call treats as an empty
            // folder. Subfolders are dropped by the isFile check.
            scopedStatusDir.listFiles()?.forEach { file ->

                if (file.isFile) {
                    val uri = Uri.fromFile(file)
                    val mimeType = file.getMimeType(contentResolver)
                    if (mimeType != null && mimeType.startsWith("video/")) {
                        Log.e("WhatsAppStatus", "statusesDir 7")
                        // Add to your list of videos

                        videosList.add(
                            ItemVideoStatus(
                                file, file.name, file.path, uri, file.lastModified()
                            )
                        )
                    }
                }
            }
        } else {
            Log.e("WhatsAppStatus", "Status directory does not exist or is not a directory.")
        }

// For Business Version

        val statusBDir: File = File(
            Environment.getExternalStorageDirectory(),
            "WhatsApp Business/Media/.Statuses"
        )
        // Same fallback as for the standard folder. Matches go into the same videosList.
        val scopedStatusBDir = if (!statusBDir.exists()) {
            File(
                Environment.getExternalStorageDirectory(),
                "Android/Media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"
            )
        } else {
            statusBDir

        }



        if (scopedStatusBDir.exists() && scopedStatusBDir.isDirectory) {


            scopedStatusBDir.listFiles()?.forEach { file ->

                if (file.isFile) {
                    val uri = Uri.fromFile(file)
                    val mimeType = file.getMimeType(contentResolver)
                    if (mimeType != null && mimeType.startsWith("video/")) {
                        // Add to your list of videos

                        videosList.add(
                            ItemVideoStatus(
                                file, file.name, file.path, uri, file.lastModified()
                            )
                        )
                    }
                }
            }
        } else {
            Log.e("WhatsAppStatus", "Business Status directory does not exist or is not a directory.")
        }


        // The list is sorted once, after both folders are read, just as in getWAStatusesVideos.
        if (videosList.size > 1) {
            videosList.sortWith(StatusComparator())
        }

        return videosList

    }



}
