package ads

import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The ads loaded for this process, one slot per kind: the app-open ad, the interstitials by
 * InterType name and the natives by NativeLayoutType name, with the swipe count of the swipe
 * interstitial.
 */
object AdsCache {
    var appOpenAd: AppOpenAd? = null
    var isLoading = false
    val interstitialAds = HashMap<String, InterstitialAd?>()
    /**
     * Reset by initialize only. reload keeps these flags.
     */
    val loadingStates = HashMap<String, Boolean>()
    val cache = HashMap<String, NativeAd?>()
    /**
     * Starts at zero on each initialize. reload keeps the count.
     */
    var swipeCount = 0

    /** Starts a launch with no ad cached and nothing loading. */
    fun initialize() {
        // reload leaves the loading flags and the swipe count alone, so the lines below reset them
        // for a new launch.
        reload()
        isLoading = false
        loadingStates.clear()
        swipeCount = 0
    }

    /** Drops every cached ad, so each slot loads again through its checks before it shows. */
    fun reload() {
        appOpenAd = null
        interstitialAds.clear()
        cache.clear()
    }
}
