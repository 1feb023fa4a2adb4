/*
 * Holds one recoverable media item and implements Parcelable by hand so it can be passed in
 * Bundles or Intents. writeToParcel and createFromParcel must read and write the fields in the
 * same order.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.entities

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.enums.ItemRecoveryMediaFileType
import java.io.File

data class ItemRecoveryMedia(
    val file: File,
    val title: String,
    val path: String,
    val uri: Uri,
    val lastModified: Long,
    val fileType: ItemRecoveryMediaFileType = ItemRecoveryMediaFileType.IMAGE,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The File goes in through Java serialization and is cast back to File on read.
        out.writeSerializable(file)
        out.writeString(title)
        out.writeString(path)
        out.writeParcelable(uri, flags)
        out.writeLong(lastModified)
        // The enum is stored by its name; valueOf on read throws if that name matches no constant.
        out.writeString(fileType.name)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ItemRecoveryMedia> {
        override fun createFromParcel(parcel: Parcel): ItemRecoveryMedia {
            // The !! reads hold because every field written is non-null.
            return ItemRecoveryMedia(
                file = parcel.readSerializable() as File,
                title = parcel.readString()!!,
                path = parcel.readString()!!,
                uri = parcel.readParcelable<Uri>(ItemRecoveryMedia::class.java.classLoader)!!,
                lastModified = parcel.readLong(),
                fileType = ItemRecoveryMediaFileType.valueOf(parcel.readString()!!)
            )
        }

        /**
         * The slots start out null and are filled by the code that reads the array.
         */
        override fun newArray(size: Int): Array<ItemRecoveryMedia?> {
            return arrayOfNulls(size)
        }
    }
}
