/*
 * Holds the list of ads that Gson parses from the JSON key Ads, and lets it travel through a
 * Parcel as a count followed by each ad in order.
 */
package com.dorraro.app.photo.video.status.savevideostatus.ads.utils.models.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class AdsConfig(
    @SerializedName("Ads")
    val ads: ArrayList<Ads> = arrayListOf()) : Parcelable {
    /**
     * Reads the count written by writeToParcel, sizes the list to it, then rebuilds that many ads
     * one after another, so a count of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<Ads>(size).apply {
                for (i in 0 until size) {
                    add(Ads.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Count first, then each ad
        parcel.writeInt(ads.size)
        for (ad in ads) {
            ad.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdsConfig> {
        override fun createFromParcel(parcel: Parcel): AdsConfig {
            return AdsConfig(parcel)
        }

        override fun newArray(size: Int): Array<AdsConfig?> {
            return arrayOfNulls(size)
        }
    }
}
