/*
 * Holds one saved media file's name, path, Uri, video flag and modification time; @Parcelize
 * generates the Parcelable code.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.domain.entities

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.File

@Parcelize
data class ItemSavedStatus(
    val file: File,
    val title: String,
    val path: String,
    val uri: Uri,
    val isVideo: Boolean,
    val lastModified: Long
): Parcelable
