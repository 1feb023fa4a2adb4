/*
 * Loads Google Mobile Ads native ads and renders them into a FrameLayout, keeping ads in the
 * shared AdsCache.cache map keyed by the NativeLayoutType name. loadNativeAds runs a fixed chain
 * of guards (purchase, remote config, connectivity, activity state, ad id) and then requests an ad
 * whose result goes to NativeAdLoadedCallback; each of its failure branches sets nativeAdFailed
 * through the callback's context. loadAndShowNativeAds runs the same guards, then either binds the
 * cached ad at once or requests a new ad and binds it when it arrives. bindNativeAdToLayout and
 * showCachedNativeAd run the same inflate-and-fill steps; the first takes the ad from the caller
 * and the second reads it from the cache. clearCachedNativeAd and isNativeAdCached reset and read
 * that same cache slot.
 */
package com.dorraro.app.photo.video.status.savevideostatus.ads.natives

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import app.ads.natives.AdsErrorHandler
import app.ads.natives.NativeAdHolder
import app.ads.natives.NativeAdLoadedCallback

import ads.AdsCache

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.enums.NativeLayoutType
import com.dorraro.app.photo.video.status.savevideostatus.ads.utils.models.AdsControl

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.splash.SplashAdCallback

/**
 * Holds no state of its own; every cached ad lives in AdsCache.cache, so separate instances of
 * this class see and change the same entries.
 */
class NativeAdManager {

    /**
     * Writing null instead of removing the key still reads as absent everywhere here, so
     * isNativeAdCached returns false and the next load call sends a new request instead of logging
     * "already onPreloaded".
     */
    fun clearCachedNativeAd(nativeLayoutType: NativeLayoutType) {
        AdsCache.cache[nativeLayoutType.name] = null
    }

    /**
     * Renders a given ad into nativeLayout. If context is null nothing happens and the container's
     * visibility is left as it was; if only the ad is null the container is hidden. This method
     * does not read or write AdsCache, so callers decide what to do with any cached entry.
     */
    fun bindNativeAdToLayout(
        context: FragmentActivity?,
        nativeLayout: FrameLayout,
        nativeLayoutType: NativeLayoutType,
        nativeAd: NativeAd?
    ) {
        // Any exception here, including a ClassCastException from the casts to NativeAdView,
        // TextView, Button or ImageView, is logged under "displayNativeAd" and swallowed; views
        // already added to the container stay there.
        try {
            context?.let { safeContext ->
                nativeAd?.let { ad ->
                    val inflater = LayoutInflater.from(safeContext)
                    // This when is an expression with no else, so it covers every NativeLayoutType
                    // value; a new enum value will not compile until it gets a branch here and in
                    // showCachedNativeAd.
                    val adView = when (nativeLayoutType) {
                        NativeLayoutType.SPLASH_LANGUAGE -> inflater.inflate(R.layout.common_layout_native_small_1, null) as NativeAdView
                        NativeLayoutType.HOME -> inflater.inflate(R.layout.common_layout_native_small_2, null) as NativeAdView
                        NativeLayoutType.STATUS_PREVIEW_NATIVE -> inflater.inflate(R.layout.ncommon_native_ad_small_3, null) as NativeAdView
                        NativeLayoutType.EXIT -> inflater.inflate(R.layout.common_layout_native_big, null) as NativeAdView
                    }
                    (adView.parent as? ViewGroup)?.removeView(adView)
                    // Clearing first leaves exactly one ad view in the container, so binding twice
                    // replaces the old ad instead of stacking a second one.
                    nativeLayout.removeAllViews()
                    nativeLayout.addView(adView)

                    // Only STATUS_PREVIEW_NATIVE reaches the empty else, so its layout never has a
                    // MediaView registered; the other three look up R.id.ad_media.
                    when (nativeLayoutType) {
                        NativeLayoutType.SPLASH_LANGUAGE,
                        NativeLayoutType.HOME,
                        NativeLayoutType.EXIT -> {
                            adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
                        }
                        else -> {
                        }
                    }

                    // Registering asset views tells NativeAdView which children are ad assets.
                    // findViewById returns null when a layout lacks an id, and the blocks below
                    // skip such views through ?.let; the headline cast accepts null the same way.
                    adView.headlineView = adView.findViewById(R.id.ad_headline)
                    adView.bodyView = adView.findViewById(R.id.ad_body)
                    adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                    adView.iconView = adView.findViewById(R.id.ad_app_icon)

                    (adView.headlineView as TextView?)?.apply {
                        text = ad.headline
                        // Selecting the headline lets it scroll as a marquee when its layout sets
                        // marquee ellipsizing; the text is assigned even when the headline is
                        // null.
                        isSelected = true
                    }

                    adView.bodyView?.let { bodyTextView ->
                        if (ad.body == null) {
                            // The body uses INVISIBLE so it keeps its space when absent, while the
                            // call-to-action and icon below use GONE and collapse.
                            bodyTextView.visibility = View.INVISIBLE
                        } else {
                            bodyTextView.visibility = View.VISIBLE
                            (bodyTextView as TextView).text = ad.body
                        }
                    }

                    adView.callToActionView?.let { callToActionButton ->
                        if (ad.callToAction == null) {
                            callToActionButton.visibility = View.GONE
                        } else {
                            callToActionButton.visibility = View.VISIBLE
                            (callToActionButton as Button).text = ad.callToAction
                        }
                    }

                    adView.iconView?.let { iconImageView ->
                        if (ad.icon == null) {
                            iconImageView.visibility = View.GONE
                        } else {
                            (iconImageView as ImageView).setImageDrawable(ad.icon?.drawable)
                            iconImageView.visibility = View.VISIBLE
                        }
                    }

                    adView.advertiserView?.let { advertiserTextView ->
                        if (ad.advertiser == null) {
                            advertiserTextView.visibility = View.GONE
                        } else {
                            (advertiserTextView as TextView).text = ad.advertiser
                            advertiserTextView.visibility = View.GONE
                        }
                    }

                    // Runs after every asset view is registered and filled, so the ad is attached
                    // to a fully populated view.
                    adView.setNativeAd(ad)
                } ?: run {
                    // Reached only when context is non-null and the ad is null; a null context
                    // skips the whole let block, so the container is not hidden.
                    nativeLayout.visibility = View.GONE
                }
            }
        } catch (exception: Exception) {
            Log.e("AdsInformation", "displayNativeAd: ${exception.message}")
        }
    }

    /**
     * Only a non-null entry counts, so a slot reset by clearCachedNativeAd reads false.
     */
    fun isNativeAdCached(nativeLayoutType: NativeLayoutType): Boolean {
        return AdsCache.cache[nativeLayoutType.name] != null
    }


    /**
     * Starts a load for later display and never touches any view. The guards run in order and stop
     * at the first match: a premium user whose remote ads config is off logs only "Premium user".
     * Failures found before the request are reported synchronously; load failures arrive later
     * through the listener.
     */
    fun loadNativeAds(
        activity: Activity?,
        adsControl: AdsControl,
        nativeLayoutType: NativeLayoutType,
        nativeAdCallback: NativeAdHolder?
    ) {
        // Added to the launched coroutine's context below, so exceptions thrown inside launch go
        // here instead of to the surrounding try.
        val errorHandler = AdsErrorHandler(CoroutineExceptionHandler, nativeAdCallback)

        when{
            adsControl.isAppPurchased -> {
                Log.e("AdsInformation", "${adsControl.ads?.type} onAdFailedToLoad -> Premium user")
                (nativeAdCallback as SplashAdCallback?)?.context?.nativeAdFailed = true
            }
            // Past this branch adsControl.ads is known to be non-null and enabled, which is why
            // the inner branches read adsControl.ads.type without a safe call.
            adsControl.ads == null || !adsControl.ads.enabled -> {
                Log.e("AdsInformation", "${adsControl.ads?.type} onAdFailedToLoad -> Remote config is off")
                (nativeAdCallback as SplashAdCallback?)?.context?.nativeAdFailed = true
            }
            else -> {
                when{
                    !adsControl.isInternetConnected -> {
                        Log.e("AdsInformation", "${adsControl.ads.type} onAdFailedToLoad -> Internet is not connected")
                        (nativeAdCallback as SplashAdCallback?)?.context?.nativeAdFailed = true
                    }
                    activity == null -> {
                        Log.e("AdsInformation", "${adsControl.ads.type} onAdFailedToLoad -> Context is null")
                        (nativeAdCallback as SplashAdCallback?)?.context?.nativeAdFailed = true
                    }
                    else -> {
                        when{
                            activity.isFinishing || activity.isDestroyed -> {
                                Log.e("AdsInformation", "${adsControl.ads.type} onAdFailedToLoad -> activity is finishing or destroyed")
                                (nativeAdCallback as SplashAdCallback?)?.context?.nativeAdFailed = true
                            }
                            // A null adId does not match: null?.trim()?.isEmpty() gives null,
                            // which is not == true, so only a non-null id that is blank after
                            // trimming, such as "  ", is rejected here.
                            adsControl.ads.adId?.trim()?.isEmpty() == true -> {
                                Log.e("AdsInformation", "${adsControl.ads.type} onAdFailedToLoad -> Ad id is empty")
                                (nativeAdCallback as SplashAdCallback?)?.context?.nativeAdFailed = true
                            }
                            else -> {

                                try {
                                    // A filled slot only logs, so a repeated call does not start a
                                    // second request for a type that already holds an ad.
                                    if (AdsCache.cache[nativeLayoutType.name] == null) {
                                        // Dispatchers.Main puts the builder and loadAd on the main
                                        // thread. The launch body only starts the request and does
                                        // not wait for it, so this method returns before the ad
                                        // loads.
                                        CoroutineScope(Dispatchers.Main + errorHandler).launch {
                                            // Preloads the ad into the cache for a later show
                                            AdLoader.Builder(activity, adsControl.ads.adId.orEmpty())
                                                .forNativeAd(NativeAdLoadedCallback(nativeLayoutType, 0))
                                                .withAdListener(object : AdListener() {
                                                    // Called asynchronously after this method has
                                                    // returned, so nativeAdFailed can be set well after
                                                    // the call; the surrounding catch never sees these
                                                    // load errors.
                                                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                                        Log.e("AdsInformation", "${adsControl.ads?.type} onAdFailedToLoad -> ${loadAdError.message}")
                                                        (nativeAdCallback as SplashAdCallback?)?.context?.nativeAdFailed = true
                                                    }
                                                })
                                                .build()
                                                .loadAd(AdRequest.Builder().build())
                                        }
                                    } else {
                                        Log.i("AdsInformation", "${adsControl.ads.type} is already onPreloaded")
                                    }
                                } catch (exception: Exception) {
                                    Log.e("AdsInformation", exception.message.toString())
                                    (nativeAdCallback as SplashAdCallback?)?.context?.nativeAdFailed = true
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Its failure branches only log and never set any flag.
     */
    fun loadAndShowNativeAds(
        activity: FragmentActivity?,
        nativeLayout: FrameLayout,
        adsControl: AdsControl,
        nativeLayoutType: NativeLayoutType
    ) {
        // With no callback, nothing outside this method learns of a failure except through the
        // container's visibility in the load branch below.
        val errorHandler = AdsErrorHandler(CoroutineExceptionHandler, null)


        when {
            adsControl.isAppPurchased -> {
                Log.e("AdsInformation", "${adsControl.ads?.type} onAdFailedToLoad -> Premium user")
            }

            adsControl.ads == null || !adsControl.ads.enabled -> {
                Log.e("AdsInformation", "${adsControl.ads?.type} onAdFailedToLoad -> Remote config is off")
            }

            else -> {
                when {
                    !adsControl.isInternetConnected -> {
                        Log.e("AdsInformation", "${adsControl.ads.type} onAdFailedToLoad -> Internet is not connected")
                    }

                    activity == null -> {
                        Log.e("AdsInformation", "${adsControl.ads.type} onAdFailedToLoad -> Context is null")
                    }

                    else -> {
                        when {
                            activity.isFinishing || activity.isDestroyed -> {
                                Log.e("AdsInformation", "${adsControl.ads.type} onAdFailedToLoad -> activity is finishing or destroyed")

                            }

                            adsControl.ads.adId?.trim()?.isEmpty() == true -> {
                                Log.e("AdsInformation", "${adsControl.ads.type} onAdFailedToLoad -> Ad id is empty")

                            }

                            else -> {

                                try {
                                    // The container is shown before the ad arrives: a successful
                                    // load fills it through bindNativeAdToLayout and a failed load
                                    // hides it again. When a guard above fails, visibility is left
                                    // unchanged.
                                    nativeLayout.visibility = View.VISIBLE
                                    if (AdsCache.cache[nativeLayoutType.name] == null) {
                                        // On this path the loaded ad is passed straight to
                                        // bindNativeAdToLayout inside the forNativeAd lambda and
                                        // is not written into AdsCache by this method.
                                        CoroutineScope(Dispatchers.Main + errorHandler).launch {
                                            // Loads the ad and shows it in the layout right away
                                            AdLoader.Builder(activity, adsControl.ads.adId.orEmpty())
                                                .forNativeAd { loadedAd ->
                                                    bindNativeAdToLayout(
                                                        activity,
                                                        nativeLayout,
                                                        nativeLayoutType,
                                                        loadedAd
                                                    )
                                                }
                                                .withAdListener(object : AdListener() {
                                                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                                        Log.e("AdsInformation", "${adsControl.ads?.type} onAdFailedToLoad -> ${loadAdError.message}")
                                                        // Hides the container that was made visible before
                                                        // the request, so a failed load does not leave an
                                                        // empty frame on screen.
                                                        nativeLayout.visibility = View.GONE
                                                    }
                                                })
                                                .build()
                                                .loadAd(AdRequest.Builder().build())
                                        }
                                    } else {
                                        // The cached ad is bound synchronously on the caller's
                                        // thread, and its entry stays in the cache, so later calls
                                        // bind the same ad until clearCachedNativeAd resets the
                                        // slot.
                                        Log.i("AdsInformation", "${adsControl.ads.type} is already onPreloaded")
                                        bindNativeAdToLayout(
                                            activity,
                                            nativeLayout,
                                            nativeLayoutType,
                                            AdsCache.cache[nativeLayoutType.name]
                                        )
                                    }
                                } catch (exception: Exception) {
                                    Log.e("AdsInformation", exception.message.toString())
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the ad already cached for nativeLayoutType, making the container visible first. With a
     * null context nothing changes; with no cached entry the container is hidden. The cache entry
     * is read but not cleared, so the same ad can be shown again.
     */
    fun showCachedNativeAd(
        context: FragmentActivity?,
        nativeAdFrameLayout: FrameLayout,
        nativeLayoutType: NativeLayoutType
    ) {
        try {
            context?.let { safeContext ->
                AdsCache.cache[nativeLayoutType.name]?.let { ad ->
                    nativeAdFrameLayout.visibility = View.VISIBLE
                    val inflater = LayoutInflater.from(safeContext)
                    val adView = when (nativeLayoutType) {
                        NativeLayoutType.SPLASH_LANGUAGE -> inflater.inflate(R.layout.common_layout_native_small_1, null) as NativeAdView
                        NativeLayoutType.HOME -> inflater.inflate(R.layout.common_layout_native_small_2, null) as NativeAdView
                        NativeLayoutType.STATUS_PREVIEW_NATIVE -> inflater.inflate(R.layout.ncommon_native_ad_small_3, null) as NativeAdView
                        NativeLayoutType.EXIT -> inflater.inflate(R.layout.common_layout_native_big, null) as NativeAdView
                    }

                    (adView.parent as? ViewGroup)?.removeView(adView)

                    // Clearing first leaves one ad view in the container, so repeated calls
                    // replace the shown ad.
                    nativeAdFrameLayout.removeAllViews()

                    nativeAdFrameLayout.addView(adView)

                    // The same layout types register the MediaView as in bindNativeAdToLayout.
                    when (nativeLayoutType) {
                        NativeLayoutType.SPLASH_LANGUAGE,
                        NativeLayoutType.HOME,
                        NativeLayoutType.EXIT -> {
                            adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
                        }
                        else -> {
                        }
                    }

                    // Views missing from the chosen layout come back null and are skipped by the
                    // ?.let blocks below.
                    adView.headlineView = adView.findViewById(R.id.ad_headline)
                    adView.bodyView = adView.findViewById(R.id.ad_body)
                    adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                    adView.iconView = adView.findViewById(R.id.ad_app_icon)

                    (adView.headlineView as TextView?)?.apply {
                        text = ad.headline
                        isSelected = true
                    }

                    adView.bodyView?.let { bodyTextView ->
                        if (ad.body == null) {
                            // INVISIBLE keeps the body's space, unlike the GONE used for a missing
                            // call-to-action or icon.
                            bodyTextView.visibility = View.INVISIBLE
                        } else {
                            bodyTextView.visibility = View.VISIBLE
                            (bodyTextView as TextView).text = ad.body
                        }
                    }

                    adView.callToActionView?.let { callToActionButton ->
                        if (ad.callToAction == null) {
                            callToActionButton.visibility = View.GONE
                        } else {
                            callToActionButton.visibility = View.VISIBLE
                            (callToActionButton as Button).text = ad.callToAction
                        }
                    }

                    adView.iconView?.let { iconImageView ->
                        if (ad.icon == null) {
                            iconImageView.visibility = View.GONE
                        } else {
                            (iconImageView as ImageView).setImageDrawable(ad.icon?.drawable)
                            iconImageView.visibility = View.VISIBLE
                        }
                    }

                    adView.advertiserView?.let { advertiserTextView ->
                        if (ad.advertiser == null) {
                            advertiserTextView.visibility = View.GONE
                        } else {
                            (advertiserTextView as TextView).text = ad.advertiser
                            advertiserTextView.visibility = View.GONE
                        }
                    }

                    // Runs after the asset views are registered and filled, so the cached ad is
                    // attached to a populated view.
                    adView.setNativeAd(ad)
                } ?: run {
                    // Reached only when context is non-null and no ad is cached for this type.
                    nativeAdFrameLayout.visibility = View.GONE
                }
            }
        } catch (exception: Exception) {
            Log.e("AdsInformation", "displayNativeAd: ${exception.message}")
        }
    }
}
