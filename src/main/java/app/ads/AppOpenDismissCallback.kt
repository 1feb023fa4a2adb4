/*
 * Handles full-screen events of an app-open ad. Showing and failing to show are only logged.
 * Dismissal clears the cached ad in AdsCache and asks admobAppOpen to load a new one.
 */
package app.ads

import android.util.Log
import ads.AdsCache
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.dorraro.app.photo.video.status.savevideostatus.ads.appopen.AdmobAppOpen

class AppOpenDismissCallback(val admobAppOpen: AdmobAppOpen) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        Log.d("AdsInformation", "AppOpenAd displayed")
    }

    override fun onAdDismissedFullScreenContent() {
        Log.d("AdsInformation", "AppOpenAd dismissed")
        // The shown ad is cleared from the cache before the next load starts.
        AdsCache.appOpenAd = null
        admobAppOpen.loadAd()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e("AdsInformation", "Failed to show AppOpenAd: $adError")
    }
}
