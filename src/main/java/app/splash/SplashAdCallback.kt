/*
 * Drives the splash screen's billing check and ad loading for an EntranceActivity by writing flags
 * on that activity, which SplashTimeoutTask polls. The billing result sets the purchase state and
 * purchaseChecked. loadSplashAds sets isResumed, resets retryCount and starts the banner, optional
 * language native and interstitial loads. Any ad load result, success or failure, sets
 * splashShown, and showing or dismissing an ad hands control to the activity's
 * updateSplashNavigation.
 */
package app.splash

import android.util.Log
import app.ads.listeners.AdLoadListener
import app.ads.listeners.AdVisibilityListener
import app.ads.natives.NativeAdHolder
import app.utils.getResString
import com.hypersoft.billing.interfaces.BillingListener
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.ads.interstitial.enums.InterType
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.enums.NativeLayoutType
import com.dorraro.app.photo.video.status.savevideostatus.ads.utils.models.AdsControl
import com.dorraro.app.photo.video.status.savevideostatus.ads.utils.models.response.Ads
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.entrance.presentation.ui.EntranceActivity

class SplashAdCallback(val context: EntranceActivity) :
    BillingListener,
    NativeAdHolder,
    AdLoadListener,
    AdVisibilityListener {

    override fun onConnectionResult(isSuccess: Boolean, message: String) {
        Log.d("appBillingTag", "onConnectionResult: isSuccess: $isSuccess, message: $message")
    }

    override fun purchasesResult(purchaseDetailList: List<*>) {
        Log.d("appBillingTag", "onConnectionResult: purchaseDetailList: $purchaseDetailList")
        // A non-empty list marks the app as purchased and an empty one as not purchased; that
        // stored value is later read into every AdsControl built in loadSplashAds, and
        // purchaseChecked is one of the flags the splash poll waits for.
        val payload = context.diComponent.sharedPrefs

        // The app counts as purchased when any purchase was returned.
        payload.isAppPurchased = purchaseDetailList.isNotEmpty()

        // Purchase Ads Check.
        context.purchaseChecked = true
    }

    fun loadSplashAds() {
        Log.i("ConsentFormTAG", "onAdsLoad Counter: ${context.retryCount}")
        // isResumed is one of the poll's conditions, and resetting retryCount restarts both the
        // poll's 20-run limit and its three-run minimum.
        context.isResumed = true

        // Reset Counter
        context.retryCount = 0

        // Loading Banner
        context.admobBanner.value.loadBanner(
            context,
            context.binding.frameContainer,
            AdsControl(
                Ads(
                    "banner_splash",
                    true,
                    context.getResString(R.string.splash_banner_id)
                ),
                context.diComponent.sharedPrefs.isAppPurchased,
                context.diComponent.manager.isInternetAvailable()
            )
        )

        // Loading Language Native
        if (context.diComponent.sharedPrefs.showAppBoardingScreens) {
            // The language native is requested only when onboarding screens will be shown, the
            // same setting that makes the poll also wait for consentChecked.
            Log.d("AdsInformation", "Call Language Native")
            context.admobPreloadNative.value.loadNativeAds(
                context,
                AdsControl(
                    Ads(
                        "native_splash_language",
                        true,
                        context.getResString(R.string.splash_language_native_id)
                    ),
                    context.diComponent.sharedPrefs.isAppPurchased,
                    context.diComponent.manager.isInternetAvailable()
                ),
                NativeLayoutType.SPLASH_LANGUAGE,
                SplashAdCallback(context)
            )
        }

        // Loading Interstitial
        Log.d("AdsInformation", "Call Splash Inter")
        // Each request gets a fresh SplashAdCallback on the same activity, so its load callbacks
        // set splashShown there.
        context.admobInterstitial.value.loadInterstitial(
            context,
            AdsControl(
                Ads(
                    "inter_splash",
                    true,
                    context.getResString(R.string.splash_inter_id)
                ),
                context.diComponent.sharedPrefs.isAppPurchased,
                context.diComponent.manager.isInternetAvailable()
            ),
            InterType.SPLASH,
            SplashAdCallback(context)
        )
    }

    override fun onAdShown() {
        context.updateSplashNavigation()
    }

    // Navigate
    override fun onAdDismissed() {
        context.updateSplashNavigation()
    }
    /**
     * A failed load still sets splashShown, so the poll does not wait on this flag until its retry
     * limit.
     */
    override fun onAdFailed(errorMessage: String) {
        context.splashShown = true
    }
    override fun onAdLoaded() {
        context.splashShown = true
    }
}
