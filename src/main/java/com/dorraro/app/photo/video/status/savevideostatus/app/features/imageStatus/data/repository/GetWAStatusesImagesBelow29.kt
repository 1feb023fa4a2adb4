/*
 * Collects status images from two fixed folders on external storage, a standard one and a business
 * one, by listing plain files. Each folder is first tried at a top-level path and, only if that
 * path does not exist, at a path under Android/Media. A file becomes an ItemImageStatus if it
 * passes an extension test and repository.getMimeType returns a type starting with "image/". All
 * matches go into one list, standard entries first, which is then sorted and returned. A missing
 * folder is logged and skipped, so the result may be empty but is never null.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.data.repository

import android.content.ContentResolver
import android.net.Uri
import android.os.Environment
import android.util.Log
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.domain.entities.ItemImageStatus
import java.io.File
import java.util.Collections
import comparators.ImageStatusComparator

suspend fun getWAStatusesImagesBelow29(
    repository: ImageStatusRepository, contentResolver: ContentResolver
): ArrayList<ItemImageStatus> {
    val list: ArrayList<ItemImageStatus> = ArrayList()

    //WhatsApp Images
    var statusDirectory = File(
        Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses"
    )
    // Falls back only when the first path is absent; if that path exists but is a plain file, the
    // check below rejects it instead of trying the second path.
    if (!statusDirectory.exists()) {
        statusDirectory = File(
            Environment.getExternalStorageDirectory(), "Android/Media/com.whatsapp/WhatsApp/Media/.Statuses"
        )
    }

    if (statusDirectory.exists() && statusDirectory.isDirectory) {
        // listFiles returns null when the folder cannot be read, and that case adds nothing.
        val statusFiles = statusDirectory.listFiles()
        if (statusFiles != null) {
            for (file in statusFiles) {
                if (file.isFile) {  // Ensure it is a file
                    val name = file.name
                    // The test is case-sensitive, so "a.JPG" fails all three and is skipped.
                    // ".jpeg" needs its own test because it does not end in ".jpg".
                    if (name.endsWith(".jpg") || name.endsWith(
                            ".png"
                        ) || name.endsWith(".jpeg")
                    ) {
                        val uri = Uri.fromFile(file)
                        // getMimeType reads the real file.
                        val mimeType = repository.getMimeType(contentResolver, file)
                        // A null type fails the == true test, so files whose type is unknown are
                        // dropped along with non-image ones.
                        if (mimeType?.startsWith("image/") == true) {
                            list.add(
                                ItemImageStatus(
                                    file, file.name, file.path, uri, file.lastModified()
                                )
                            )
                        }
                    }
                }
            }
        }
    } else {
        // Handle case where directory doesn't exist
        Log.e("WhatsAppStatus", "Status directory does not exist or is not a directory.")
    }

    // Business Statuses

    var statusDirectoryBusiness = File(
        Environment.getExternalStorageDirectory(),
        "WhatsApp Business/Media/.Statuses"
    )

    // Same fallback as above; business entries are appended after the standard ones in the same
    // list.
    if (!statusDirectoryBusiness.exists()) {
        statusDirectoryBusiness = File(
            Environment.getExternalStorageDirectory(),
            "Android/Media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"
        )
    }

    if (statusDirectoryBusiness.exists() && statusDirectoryBusiness.isDirectory) {
        val statusFiles = statusDirectoryBusiness.listFiles()
        if (statusFiles != null) {
            for (file in statusFiles) {
                if (file.isFile) {  // Ensure it is a file
                    val name = file.name
                    if (name.endsWith(".jpg") || name.endsWith(
                            ".png"
                        ) || name.endsWith(".jpeg")
                    ) {
                        val uri = Uri.fromFile(file)
                        val mimeType = repository.getMimeType(contentResolver, file)
                        if (mimeType?.startsWith("image/") == true) {
                            list.add(
                                ItemImageStatus(
                                    file, file.name, file.path, uri, file.lastModified()
                                )
                            )
                        }
                    }
                }
            }
        }
    } else {
        // Handle case where directory doesn't exist
        Log.e("WhatsAppStatus", "Business Status directory does not exist or is not a directory.")
    }

    // Only lists of two or more items are sorted, using ImageStatusComparator.
    if (list.size > 1) {
        Collections.sort(list, ImageStatusComparator())
    }
    return list
}
