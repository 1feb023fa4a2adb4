/*
 * Carries one video status (its file, title, path, content Uri and last-modified time) and packs
 * it into a Parcel by hand. The Parcel constructor reads the fields back in the same order that
 * writeToParcel writes them, and CREATOR connects that constructor to Android's Parcelable
 * machinery.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.entities

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class ItemVideoStatus(
    val file: File,
    val title: String,
    val path: String,
    val uri: Uri,
    val lastModified: Long
) : Parcelable {

    /**
     * Reordering a read here or a write below shifts every later field. The !! makes a missing
     * string or Uri throw instead of giving null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as File,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(ItemVideoStatus::class.java.classLoader)!!,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(file)
        parcel.writeString(title)
        parcel.writeString(path)
        parcel.writeParcelable(uri, flags)
        parcel.writeLong(lastModified)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemVideoStatus> {
        override fun createFromParcel(parcel: Parcel): ItemVideoStatus {
            return ItemVideoStatus(parcel)
        }

        override fun newArray(size: Int): Array<ItemVideoStatus?> {
            return arrayOfNulls(size)
        }
    }
}
