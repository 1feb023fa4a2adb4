package com.dorraro.app.photo.video.status.savevideostatus.ads.appopen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import ads.AdsCache
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AppOpenLoadCallback
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.entrance.presentation.ui.EntranceActivity
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The app-open ad: loaded into AdsCache through the "app_open" slot of the ads configuration,
 * and shown over the current screen each time the app comes back to the foreground.
 */
class AdmobAppOpen(private val application: Application) :
    Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /** When the cached ad was loaded, in epoch milliseconds. */
    var lastAdLoadTime = 0L
    /**
     * The last activity to start, which the ad is shown over. It is cleared when that activity is
     * destroyed, so it is not held afterwards.
     */
    private var currentActivity: Activity? = null

    /**
     * Each instance registers both observers, so a second instance would handle every foreground
     * return a second time.
     */
    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /** Same checks as the other loaders: purchase, remote config, connectivity, ad id. */
    fun loadAd() {
        val adsControl = DIComponent().viewModel.buildAdsControl("app_open")
        val ads = adsControl.ads
        when {
            adsControl.isAppPurchased -> Log.e("AdsInformation", "app_open onAdFailedToLoad -> Premium user")
            ads == null || !ads.enabled -> Log.e("AdsInformation", "app_open onAdFailedToLoad -> Remote config is off")
            !adsControl.isInternetConnected -> Log.e("AdsInformation", "app_open onAdFailedToLoad -> Internet is not connected")
            ads.adId.isBlank() -> Log.e("AdsInformation", "app_open onAdFailedToLoad -> Ad id is empty")
            // The shared isLoading flag keeps a second request from starting while one is pending.
            AdsCache.isLoading || isAdAvailable() -> Log.i("AdsInformation", "app_open is already loading or loaded")
            else -> {
                // Set before the load starts, so a foreground return during the request takes the
                // already-loading branch.
                AdsCache.isLoading = true
                AppOpenAd.load(application, ads.adId, AdRequest.Builder().build(), AppOpenLoadCallback(this))
            }
        }
    }

    /** An ad counts only for four hours after its load. */
    private fun isAdAvailable(): Boolean =
        AdsCache.appOpenAd != null && Date().time - lastAdLoadTime < TimeUnit.HOURS.toMillis(4)

    /**
     * The app came back to the foreground: shows the cached ad, or loads one for the next return.
     * The splash shows its own interstitial instead.
     */
    override fun onStart(owner: LifecycleOwner) {
        // Null before any activity has started and after it is destroyed; in that case nothing is
        // shown or loaded.
        val activity = currentActivity ?: return
        if (activity is EntranceActivity || activity.isFinishing || activity.isDestroyed) return
        // Example: an ad loaded 3 h 59 min ago is shown. At 4 h (14,400,000 ms) it is stale, and a
        // new load starts instead.
        if (isAdAvailable()) {
            AdsCache.appOpenAd?.show(activity)
        } else {
            loadAd()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Identity check, so the destruction of an older activity leaves the current one in place.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
