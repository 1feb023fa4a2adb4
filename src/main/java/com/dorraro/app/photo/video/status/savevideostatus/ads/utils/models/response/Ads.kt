/*
 * Holds one ad entry that Gson parses from the JSON keys type, isEnabled and adID, and lets it be
 * written to and read back from a Parcel.
 */
package com.dorraro.app.photo.video.status.savevideostatus.ads.utils.models.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Ads(
    @SerializedName("type")
    val type: String,
    @SerializedName("isEnabled")
    val enabled: Boolean,
    @SerializedName("adID")
    val adId: String
):Parcelable {
    /**
     * Reads in writeToParcel's order (string, flag as 0 or 1, string), and the !! throws if a
     * string slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(adId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Ads> {
        override fun createFromParcel(parcel: Parcel): Ads {
            return Ads(parcel)
        }

        override fun newArray(size: Int): Array<Ads?> {
            return arrayOfNulls(size)
        }
    }
}
