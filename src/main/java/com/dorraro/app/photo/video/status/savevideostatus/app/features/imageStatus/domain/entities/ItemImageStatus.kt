/*
 * Holds one status image and lets it travel between Android components as a Parcel; the secondary
 * constructor reads the fields back in the order writeToParcel writes them.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.domain.entities

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class ItemImageStatus(
    val file: File, val title: String, val path: String, val uri: Uri, val lastModified: Long
) : Parcelable {

    /**
     * Reads must keep the same order and types as the writes in writeToParcel, so adding a field
     * means changing both.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as File,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(ItemImageStatus::class.java.classLoader)!!,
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

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances; newArray returns an array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<ItemImageStatus?> {
        override fun createFromParcel(parcel: Parcel): ItemImageStatus? {
            return ItemImageStatus(parcel)
        }

        override fun newArray(size: Int): Array<ItemImageStatus?> {
            return arrayOfNulls(size)
        }
    }
}
