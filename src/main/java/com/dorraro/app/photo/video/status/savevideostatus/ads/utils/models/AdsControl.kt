/*
 * Bundles the ad chosen for a slot with purchase and connectivity flags, and flattens the bundle
 * into an Android Parcel so it can be passed between components. The nested ad is written through
 * its own writeToParcel and rebuilt through its CREATOR.
 */
package com.dorraro.app.photo.video.status.savevideostatus.ads.utils.models

import android.os.Parcel
import android.os.Parcelable
import com.dorraro.app.photo.video.status.savevideostatus.ads.utils.models.response.Ads

data class AdsControl(val ads: Ads? = null, val isAppPurchased: Boolean, val isInternetConnected: Boolean):Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them: the presence marker, the
     * optional ad, then the two flags stored as 0 or 1.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Ads.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a missing ad, 1 is followed by the ad itself
        if (ads == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ads.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isAppPurchased) 1 else 0)
        parcel.writeInt(if (isInternetConnected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdsControl> {
        override fun createFromParcel(parcel: Parcel): AdsControl {
            return AdsControl(parcel)
        }

        override fun newArray(size: Int): Array<AdsControl?> {
            return arrayOfNulls(size)
        }
    }
}
