/*
 * Creates an AdMob AdView sized to a FrameLayout and starts its load, leaving placement to
 * BannerAdListener on its banner path. loadBanner runs its checks in order: purchase, enabled
 * flag, connectivity, activity state and ad id. It logs and returns at the first check that fails.
 * It then sizes the banner from the container width, falling back to the screen width, and builds
 * the request for the chosen BannerType. adView is the state shared with the listener, which reads
 * it when the load completes.
 */
package ads.banner

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dorraro.app.photo.video.status.savevideostatus.ads.banners.enums.BannerType
import com.dorraro.app.photo.video.status.savevideostatus.ads.utils.models.AdsControl

class BannerAdLoader {
    /**
     * Holds the AdView made by the latest call that got past every check; each such call replaces
     * it.
     */
    @JvmField
    var adView: AdView? = null

        fun loadBanner(
            activity: Activity?,
            bannerAdLayout: FrameLayout,
            adsControl: AdsControl
        ) {
            // The when below builds its request from this value; ADAPTIVE_BANNER gives a plain
            // request with no network extras.
            val bannerAdPosition = BannerType.ADAPTIVE_BANNER

            if (adsControl.isAppPurchased) {
                Log.e("AdsInformation", "admob " + adsControl.ads?.type + " onAdFailedToLoad -> Premium user")
                return
            }

            // A null ads object, or an enabled flag that is false or null, falls to the
            // remote-config branch.
            if (adsControl.ads?.enabled == true) {
                if (adsControl.isInternetConnected) {
                    if (activity == null) {
                        Log.e("AdsInformation", "admob " + adsControl.ads.type + " onAdFailedToLoad -> Context is null")
                        return
                    }

                    // Calls made while the activity is finishing or destroyed create no view.
                    if (activity.isFinishing || activity.isDestroyed) {
                        Log.e("AdsInformation", "admob " + adsControl.ads.type + " onAdFailedToLoad -> activity is finishing or destroyed")
                        return
                    }

                    val adId = adsControl.ads.adId
                    // A missing, empty or blank id stops here.
                    if (adId == null || adId.trim().isEmpty()) {
                        Log.e("AdsInformation", "admob " + adsControl.ads.type + " onAdFailedToLoad -> Ad id is empty")
                        return
                    }
                    try {
                        // The container is shown only once every check has passed; early returns
                        // leave its visibility unchanged.
                        bannerAdLayout.visibility = View.VISIBLE
                        adView = AdView(activity).apply {
                            adUnitId = adsControl.ads.adId
                        }

                        try {
                            val adView: AdView? = this.adView
                            if (adView != null) {
                                val display = activity.windowManager.defaultDisplay
                                val outMetrics = DisplayMetrics()
                                display.getMetrics(outMetrics)
                                val density = outMetrics.density
                                // Example: a 1080 px wide container at density 2.75 gives 1080 /
                                // 2.75 = 392.7, truncated to 392 dp. Before layout the width reads
                                // 0, so the screen width is used instead.
                                var adWidthPixels = bannerAdLayout.width.toFloat()
                                if (adWidthPixels == 0.0f) {
                                    adWidthPixels = outMetrics.widthPixels.toFloat()
                                }
                                val adWidth = (adWidthPixels / density).toInt()
                                val adaptiveAdSize: AdSize =
                                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
                                adView.setAdSize(adaptiveAdSize)
                            }
                        } catch (e: Exception) {
                            // Any failure while measuring falls back to the fixed standard banner
                            // size.
                            adView?.setAdSize(AdSize.BANNER)
                        }

                        val adRequest = when (bannerAdPosition) {
                            // The top and bottom variants pass a collapsible extra to the AdMob
                            // adapter, naming the edge the collapsible banner anchors to.
                            BannerType.TOP_INLINE_ADAPTIVE_BANNER -> AdRequest.Builder()
                                .addNetworkExtrasBundle(
                                    AdMobAdapter::class.java,
                                    Bundle().apply {
                                        putString(
                                            "collapsible",
                                            "top"
                                        )
                                    }).build()

                            BannerType.BOTTOM_INLINE_ADAPTIVE_BANNER -> AdRequest.Builder()
                                .addNetworkExtrasBundle(
                                    AdMobAdapter::class.java,
                                    Bundle().apply {
                                        putString(
                                            "collapsible",
                                            "bottom"
                                        )
                                    }).build()

                            BannerType.ADAPTIVE_BANNER -> AdRequest.Builder().build()
                            // This variant overrides the adaptive size set above with the standard
                            // banner size.
                            BannerType.EXTRA_LARGE_BANNER -> {
                                adView?.setAdSize(AdSize.BANNER)
                                AdRequest.Builder().build()
                            }
                        }
                        adView?.loadAd(adRequest)
                        // kind 0 selects the listener's banner path, and passing this loader lets
                        // it read adView once the load finishes.
                        adView?.adListener = BannerAdListener(adsControl, this, bannerAdLayout, 0)
                    } catch (exception: Exception) {
                        Log.e("AdsInformation", exception.message.toString())
                    }
                } else {
                    Log.e("AdsInformation", "admob " + adsControl.ads.type + " onAdFailedToLoad -> Internet is not connected")
                    return
                }
            } else {
                Log.e("AdsInformation", "admob " + adsControl?.ads?.type + " onAdFailedToLoad -> Remote config is off")
                return
            }
        }
}
