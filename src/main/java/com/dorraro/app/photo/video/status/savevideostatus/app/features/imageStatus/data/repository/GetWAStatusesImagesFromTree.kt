/*
 * Collects status images through a Storage Access Framework tree instead of file paths. From the
 * given root it walks the package, app, Media and .Statuses folders by display name, once for the
 * standard app and once for the business app. A null root or any missing folder skips that part.
 * Each child whose name ends in .jpg, .png or .jpeg, and for which repository.getMimeType returns
 * a type starting with "image/", is added to one list, standard entries first. That list is then
 * sorted and returned, possibly empty.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.data.repository

import androidx.documentfile.provider.DocumentFile
import android.content.ContentResolver
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.domain.entities.ItemImageStatus
import java.io.File
import java.util.Collections
import comparators.ImageStatusComparator

suspend fun getWAStatusesImages(
    node: DocumentFile?, repository: ImageStatusRepository, contentResolver: ContentResolver
): ArrayList<ItemImageStatus> {
    val data = ArrayList<ItemImageStatus>()

    // WhatsApp statuses
    val statuses =
        node?.findFile("com.whatsapp")?.findFile("WhatsApp")?.findFile("Media")?.findFile(".Statuses")
    // statuses is null when node is null or when any findFile in the chain finds no child by that
    // name, since each ?. stops the chain.
    if (statuses != null) {
        // DocumentFile.listFiles returns an array, empty when there are no children, so no null
        // check is needed here.
        for (item in statuses.listFiles()) {
            // A null name makes ?.endsWith yield null, which is not == true, so unnamed items fall
            // through every branch. Tests are case-sensitive, at most one branch runs per item,
            // and all three branches build the same entry.
            if (item.name?.endsWith(".jpg") == true) {
                val uri = item.uri
                // This File, made from the URI string, is what getMimeType receives and what
                // supplies title and path; the timestamp comes from the DocumentFile instead.
                val fileStatus = File(uri.toString())
                val mimeType = repository.getMimeType(contentResolver, fileStatus)
                if (mimeType?.startsWith("image/") == true) {
                    data.add(
                        ItemImageStatus(
                            fileStatus, fileStatus.name, fileStatus.path, uri, item.lastModified()
                        )
                    )
                }
            } else if (item.name?.endsWith(".png") == true) {
                val uri = item.uri
                val fileStatus = File(uri.toString())
                val mimeType = repository.getMimeType(contentResolver, fileStatus)
                if (mimeType?.startsWith("image/") == true) {
                    data.add(
                        ItemImageStatus(
                            fileStatus, fileStatus.name, fileStatus.path, uri, item.lastModified()
                        )
                    )
                }

            } else if (item.name?.endsWith(".jpeg") == true) {
                val uri = item.uri
                val fileStatus = File(uri.toString())
                val mimeType = repository.getMimeType(contentResolver, fileStatus)
                if (mimeType?.startsWith("image/") == true) {
                    data.add(
                        ItemImageStatus(
                            fileStatus, fileStatus.name, fileStatus.path, uri, item.lastModified()
                        )
                    )
                }
            }
        }
    }

    // Business statuses
    val statusesBusiness = node?.findFile("com.whatsapp.w4b")?.findFile("WhatsApp Business")
        ?.findFile("Media")?.findFile(".Statuses")
    // Same walk for the business app under its own package folder; its matches are appended after
    // the standard ones.
    if (statusesBusiness != null) {
        for (item in statusesBusiness.listFiles()) {
            if (item.name?.endsWith(".jpg") == true) {
                val uri = item.uri
                val fileStatus = File(uri.toString())
                val mimeType = repository.getMimeType(contentResolver, fileStatus)
                if (mimeType?.startsWith("image/") == true) {
                    data.add(
                        ItemImageStatus(
                            fileStatus, fileStatus.name, fileStatus.path, uri, item.lastModified()
                        )
                    )
                }
            } else if (item.name?.endsWith(".png") == true) {
                val uri = item.uri
                val fileStatus = File(uri.toString())
                val mimeType = repository.getMimeType(contentResolver, fileStatus)
                if (mimeType?.startsWith("image/") == true) {
                    data.add(
                        ItemImageStatus(
                            fileStatus, fileStatus.name, fileStatus.path, uri, item.lastModified()
                        )
                    )
                }
            } else if (item.name?.endsWith(".jpeg") == true) {
                val uri = item.uri
                val fileStatus = File(uri.toString())
                val mimeType = repository.getMimeType(contentResolver, fileStatus)
                if (mimeType?.startsWith("image/") == true) {
                    data.add(
                        ItemImageStatus(
                            fileStatus, fileStatus.name, fileStatus.path, uri, item.lastModified()
                        )
                    )
                }
            }
        }
    }

    // Ordering is whatever ImageStatusComparator defines, applied across the entries of both apps
    // together.
    if (data.size > 1) {
        Collections.sort(data, ImageStatusComparator())
    }
    return data
}
