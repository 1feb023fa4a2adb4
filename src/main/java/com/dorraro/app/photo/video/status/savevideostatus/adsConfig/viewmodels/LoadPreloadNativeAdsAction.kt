/*
 * Builds and starts one native ad load for the stored ad unit, with no caching, so each invoke
 * makes a fresh loader and request. The loaded-ad handler and the load listener share
 * loadCallbacks, so both the loaded-ad path and the listener path report to one object, while
 * adListener is passed only to the listener.
 */
package com.dorraro.app.photo.video.status.savevideostatus.adsConfig.viewmodels

import android.app.Activity
import callbacks.PreloadAdCallback
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import lambdas.NativeAdLoadedHandler
import listeners.NativeAdLoadListener

internal class LoadPreloadNativeAdsAction(
    private val activity: Activity,
    private val adUnitId: String,
    private val loadCallbacks: AdLoadCallbacks,
    private val adListener: PreloadAdCallback
) {
    operator fun invoke() {
        val adLoader = AdLoader.Builder(activity, adUnitId)
        adLoader.forNativeAd(
            NativeAdLoadedHandler(
                loadCallbacks,
                23
            )
        )
        adLoader.withAdListener(NativeAdLoadListener(adListener, loadCallbacks, 1))
        val options = NativeAdOptions.Builder()
            .setAdChoicesPlacement(1)
            .setMediaAspectRatio(1)
            .build()
        adLoader.withNativeAdOptions(options)
        val adRequest = AdRequest.Builder().build()
        // loadAd returns at once and results arrive later through the handler and listener set
        // above, so those must be attached before build().
        adLoader.build().loadAd(adRequest)
    }
}
