/*
 * Logs each full-screen event of a shown interstitial and empties the AdsCache slot named after
 * its InterType once the ad is shown, dismissed or fails to show. Emptying the slot makes isLoaded
 * return false again, so a new load can start for that type.
 */
package app.ads.interstitial

import android.util.Log
import ads.AdsCache
import app.ads.listeners.AdVisibilityListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.dorraro.app.photo.video.status.savevideostatus.ads.interstitial.enums.InterType

class FullScreenCallback(
    private val interType: InterType,
    private val listener: AdVisibilityListener?
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        Log.d("AdsInformation", "inter ${interType.name} onAdClicked")
    }

    override fun onAdDismissedFullScreenContent() {
        Log.d("AdsInformation", "inter ${interType.name} onAdDismissedFullScreenContent")
        listener?.onAdDismissed()
        AdsCache.interstitialAds[interType.name] = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e("AdsInformation", "inter ${interType.name} onAdFailedToShowFullScreenContent: ${adError.message}")
        // A failure to show is reported to the listener as a dismissal, so callers continue in the
        // same way in both cases.
        listener?.onAdDismissed()
        AdsCache.interstitialAds[interType.name] = null
    }

    override fun onAdImpression() {
        Log.d("AdsInformation", "inter ${interType.name} onAdImpression")
    }

    override fun onAdShowedFullScreenContent() {
        Log.d("AdsInformation", "inter ${interType.name} onAdShowedFullScreenContent")
        // The slot is emptied as soon as the ad appears, before it is dismissed, so a fresh load
        // can begin while this ad is still on screen.
        AdsCache.interstitialAds[interType.name] = null
    }
}
