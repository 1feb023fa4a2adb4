/*
 * Hosts the app's navigation graph in a fragment container and puts interstitial ads in front of
 * user actions. The swipe methods share one counter in AdsCache: a load starts on the first swipe,
 * and the ad can be shown a few swipes later. The back-download interstitial is preloaded by
 * showBackDownloadInterstitial and shown, if ready, by showBackDownloadInterstitialOrRun before
 * the caller's action runs. initViews starts the app-open ad load and copies the purchase state
 * from MainViewModel into the activity.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui

import app.ads.interstitial.InterstitialManager
import app.ads.listeners.AdVisibilityListener
import androidx.activity.viewModels
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.fragment.NavHostFragment
import com.dorraro.app.photo.video.status.savevideostatus.ads.interstitial.enums.InterType
import app.binding.FragmentContainerBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseActivity
import ads.AdsCache
import viewmodel.MainViewModel

class MainActivity : BaseActivity<FragmentContainerBinding>(FragmentContainerBinding::inflate) {


    /**
     * Resolved on first use, which must come after the container fragment exists; the cast throws
     * if the container holds anything other than a NavHostFragment.
     */
    private val navController by lazy {
        val nav = supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as NavHostFragment
        nav.navController
    }

    val viewModel: MainViewModel by viewModels()

    val admobInterstitial by lazy {
        InterstitialManager()
    }

    fun showBackDownloadInterstitial() {
        // Loads only when no back-download ad is loaded yet, so repeated calls don't start extra
        // loads.
        if (!admobInterstitial.isLoaded(InterType.BACK_DOWNLOAD)) {
            val config = diComponent.viewModel.buildAdsControl("inter_back_download")
            admobInterstitial.loadInterstitial(this, config, InterType.BACK_DOWNLOAD, null)
        }
    }

    // Runs the action on each swipe; the interstitial is loaded on the first swipe and shown on the fourth.
    fun showSwipeSliderInterstitial(action: () -> Unit) {
        when (AdsCache.swipeCount) {
            0 -> {
                action.invoke()
                AdsCache.swipeCount++
                val config = diComponent.viewModel.buildAdsControl("inter_swipe_slider")
                admobInterstitial.loadInterstitial(
                    this, config, InterType.SWIPE_SLIDER,
                    null)
            }

            in Int.MIN_VALUE..2 -> {
                action.invoke()
                AdsCache.swipeCount++
            }

            3 -> {
                // Reset before showing, so the next swipe takes the zero branch again and loads a
                // fresh interstitial. Without a loaded ad the action runs at once.
                AdsCache.swipeCount = 0
                if (admobInterstitial.isLoaded(InterType.SWIPE_SLIDER)) {
                    admobInterstitial.showInterstitial(
                        this, InterType.SWIPE_SLIDER,
                        afterInterstitial {
                            action.invoke()
                        })
                } else {
                    action.invoke()
                }
            }
        }
    }

    /** Runs [function] once the interstitial is gone, dismissed or failed to show. */
    private fun afterInterstitial(function: () -> Unit) = object : AdVisibilityListener {
        override fun onAdShown() = function()
        override fun onAdDismissed() = function()
    }


    /**
     * A null function is allowed; the ad may still show, and nothing runs afterwards.
     */
    fun showBackDownloadInterstitialOrRun(function: (() -> Unit)?) {
        if (admobInterstitial.isLoaded(InterType.BACK_DOWNLOAD)) {
            admobInterstitial.showInterstitial(this, InterType.BACK_DOWNLOAD, afterInterstitial {
                function?.invoke()
            })
        } else {
            function?.invoke()
        }
    }

    // Advances a started swipe count and shows the interstitial once it reaches three.
    fun incrementSwipeCounter() {
        // Example: count 1 becomes 2 with no ad; count 2 becomes 3, is reset to 0 and the ad is
        // shown with no listener. Count 0 means no swipe sequence has started, so nothing changes.
        val count = AdsCache.swipeCount
        if (count != 0) {
            if (count < 3) {
                AdsCache.swipeCount = count + 1
            }
            if (AdsCache.swipeCount == 3) {
                AdsCache.swipeCount = 0
                admobInterstitial.showInterstitial(
                    this, InterType.SWIPE_SLIDER,
                    null
                )
            }
        }
    }

    override fun setThemeColor() {
        statusBarColor = "#1F8E37"
        lightStatusBar = false
    }


    override fun initViews() {
        navController.addOnDestinationChangedListener(
            OnDestinationChangedListener { _, _, _ ->
            }
        )

        diComponent.appOpenAd.loadAd()
        // Each emission overwrites isPurchased, and LiveData delivers only while this activity is
        // at least started.
        viewModel.purchasedLiveData.observe(this) { isPurchased = it }
    }
    companion object {
        const val INITIAL_STATE = 0
    }
}
