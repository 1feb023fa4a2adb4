/*
 * Loads and shows interstitial ads keyed by InterType name, keeping all state in the shared
 * AdsCache maps rather than in this instance. loadInterstitial runs a chain of guards, each
 * reporting a reason string to the listener, then starts a load whose result
 * InterstitialLoadListener writes back. showInterstitial attaches a FullScreenCallback and shows
 * whatever ad is cached, so calling it before a load has finished does nothing.
 */
package app.ads.interstitial

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import ads.AdsCache
import app.ads.listeners.AdLoadListener
import app.ads.listeners.AdVisibilityListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.dorraro.app.photo.video.status.savevideostatus.ads.interstitial.enums.InterType
import com.dorraro.app.photo.video.status.savevideostatus.ads.utils.models.AdsControl

class InterstitialManager {

    fun isLoaded(interType: InterType): Boolean {
        return AdsCache.interstitialAds[interType.name] != null
    }

    /**
     * Guards run in a fixed order and only the first failing one reaches the listener, so a
     * purchased app reports "Premium user" even when remote config is also off.
     */
    fun loadInterstitial(activity: Activity?, adsControl: AdsControl, interType: InterType, listener: AdLoadListener?) {
        val adTypeData = adsControl.ads
        if (adsControl.isAppPurchased) {
            Log.e("AdsInformation", "${adTypeData?.type} onAdFailedToLoad -> Premium user")
            listener?.onAdFailed("onAdFailedToLoad -> Premium user")
            return
        }
        if (adTypeData == null || !adTypeData.enabled){
            Log.e("AdsInformation", "${adTypeData?.type} onAdFailedToLoad -> Remote config is off")
            listener?.onAdFailed("onAdFailedToLoad -> Remote config is off")
            return
        }
        if (!adsControl.isInternetConnected){
            Log.e("AdsInformation", "${adTypeData.type} onAdFailedToLoad -> Internet is not connected")
            listener?.onAdFailed("onAdFailedToLoad -> Internet is not connected")
            return
        }
        if (activity == null) {
            Log.e("AdsInformation", "${adTypeData.type} onAdFailedToLoad -> Context is null")
            listener?.onAdFailed("onAdFailedToLoad -> Context is null")
            return
        }
        if (activity.isFinishing || activity.isDestroyed) {
            Log.e("AdsInformation", "${adTypeData.type} onAdFailedToLoad -> activity is finishing or destroyed")
            listener?.onAdFailed("onAdFailedToLoad -> activity is finishing or destroyed")
            return
        }
        // A missing ad id is not rejected here, only a blank one
        if (adTypeData.adId?.trim()?.isEmpty() == true) {
            Log.e("AdsInformation", "${adTypeData.type} onAdFailedToLoad -> Ad id is empty")
            listener?.onAdFailed("onAdFailedToLoad -> Ad id is empty")
            return
        }
        // Rejects a second request while one is in flight; the flag is cleared by
        // InterstitialLoadListener or by the catch below.
        if (AdsCache.loadingStates[interType.name] == true) {
            Log.e("AdsInformation", "${adTypeData.type} onAdFailedToLoad -> interstitial is loading...")
            listener?.onAdFailed("onAdFailedToLoad -> interstitial is loading...")
            return
        }
        try {
            // When an ad is already cached, nothing is loaded and the listener gets no callback,
            // so a caller waiting on it should check isLoaded first.
            if (AdsCache.interstitialAds[interType.name] == null) {
                // The flag is set before the load starts, so any call made before the load
                // callback runs is turned away by the check above.
                AdsCache.loadingStates[interType.name] = true
                InterstitialAd.load(
                    activity,
                    adTypeData.adId,
                    AdRequest.Builder().build(),
                    InterstitialLoadListener(adsControl, interType, listener)
                )
            } else {
                Log.i("AdsInformation", "admob ${adTypeData.type} onPreloaded")
            }
        } catch (e: Exception) {
            Log.e("AdsInformation", e.message.toString())
            // If load throws synchronously, the flag is reset here so the type is not left stuck
            // in the loading state.
            AdsCache.loadingStates[interType.name] = false
            listener?.onAdFailed(e.message.toString())
        }
    }

    /**
     * Does nothing when the activity is null or no ad is cached, and no listener callback fires in
     * either case.
     */
    fun showInterstitial(activity: FragmentActivity?, interType: InterType, listener: AdVisibilityListener?) {
        activity?.let {
            // The callback is attached before show so that dismissal and failure events reach the
            // listener and empty the cache slot.
            AdsCache.interstitialAds[interType.name]?.fullScreenContentCallback = FullScreenCallback(interType, listener)
            AdsCache.interstitialAds[interType.name]?.show(it)
        }
    }
}
