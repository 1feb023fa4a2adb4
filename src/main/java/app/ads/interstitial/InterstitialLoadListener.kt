/*
 * Receives the result of one InterstitialAd.load, stores it in AdsCache under the InterType name,
 * then tells the optional listener. On both paths the loading flag is cleared first, so
 * loadInterstitial accepts a new request for that type.
 */
package app.ads.interstitial

import android.util.Log
import app.ads.listeners.AdLoadListener
import ads.AdsCache
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.dorraro.app.photo.video.status.savevideostatus.ads.interstitial.enums.InterType
import com.dorraro.app.photo.video.status.savevideostatus.ads.utils.models.AdsControl

class InterstitialLoadListener(
    private val adsControl: AdsControl,
    private val interType: InterType,
    private val listener: AdLoadListener?
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("AdsInformation", "admob ${adsControl.ads?.type} onAdFailedToLoad: ${adError.message}")
        AdsCache.loadingStates[interType.name] = false
        // After a failed load the slot holds no ad, so isLoaded reports false.
        AdsCache.interstitialAds[interType.name] = null
        listener?.onAdFailed(adError.toString())
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Log.i("AdsInformation", "admob ${adsControl.ads?.type} onAdLoaded")
        AdsCache.loadingStates[interType.name] = false
        // showInterstitial later reads the ad from this slot.
        AdsCache.interstitialAds[interType.name] = interstitialAd
        listener?.onAdLoaded()
    }
}
