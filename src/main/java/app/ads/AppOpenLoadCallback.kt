/*
 * Handles the result of an app-open ad load and updates AdsCache. Both outcomes clear isLoading.
 * Success stores the ad, attaches an AppOpenDismissCallback and records the load time on
 * admobAppOpen. Failure empties the cached ad.
 */
package app.ads

import android.util.Log
import ads.AdsCache
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.dorraro.app.photo.video.status.savevideostatus.ads.appopen.AdmobAppOpen
import java.util.Date

class AppOpenLoadCallback(val admobAppOpen: AdmobAppOpen) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        AdsCache.isLoading = false
        AdsCache.appOpenAd = appOpenAd
        Log.i("AdsInformation", "AppOpenAd loaded successfully")

        AdsCache.appOpenAd?.fullScreenContentCallback = AppOpenDismissCallback(admobAppOpen)
        // Date().time is the current time in epoch milliseconds.
        admobAppOpen.lastAdLoadTime = Date().time
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AdsCache.isLoading = false
        AdsCache.appOpenAd = null
        Log.e("AdsInformation", "Failed to load AppOpenAd: $loadAdError")
    }
}
