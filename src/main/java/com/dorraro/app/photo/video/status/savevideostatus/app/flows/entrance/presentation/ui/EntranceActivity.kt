/*
 * Runs the launch screen: initSetup starts consent gathering, billing setup, topic subscription,
 * remote config fetch and ads SDK initialization, then registers the observer that routes to
 * onboarding or the main screen. Navigation happens only when navigateLiveData is set, which
 * updateSplashNavigation does. A SplashTimeoutTask built with this activity is posted to a
 * main-thread handler on each resume and removed on pause, and the Lottie animation pauses and
 * resumes with it. The public flags and the ad managers are mutable state held on the activity,
 * which is also passed to the SplashAdCallback instances.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.entrance.presentation.ui

import android.content.Intent
import android.content.res.Configuration
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import analytics.AnalyticsLogger
import ads.banner.BannerAdLoader
import ads.AdsCache
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.NativeAdManager
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.appBoarding.presentation.ui.AppOnBoardingActivity
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import app.binding.LottieOverlayBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseActivity
import consent.ConsentHelper
import extensions.initScreenNotch
import extensions.navigateTo
import app.ads.interstitial.InterstitialManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.splash.SplashAdCallback
import splash.TopicSubscriptionListener
import app.splash.SplashTimeoutTask
import viewmodel.EntranceViewModel
import java.util.concurrent.TimeUnit

class EntranceActivity : BaseActivity<LottieOverlayBinding>(LottieOverlayBinding::inflate) {
    /**
     * These are Lazy objects rather than `by lazy` delegates, so callers read `.value`, and no
     * manager is built until that first read.
     */
    val admobPreloadNative = lazy { NativeAdManager() }
    val admobInterstitial = lazy { InterstitialManager() }
    val admobBanner = lazy { BannerAdLoader() }
    private val viewModel: EntranceViewModel by viewModels()
    /**
     * Bound to the main looper, so the timeout task always runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    val splashRunnable = SplashTimeoutTask(this, DEFAULT_INDEX)
    var splashShown = false
    var consentChecked = false
    private var pendingSplash = false
    // Other JVM names than the hidden final Activity.isResumed() that this flag would clash with.
    @get:JvmName("isSplashResumed") @set:JvmName("setSplashResumed")
    var isResumed = false
    var retryCount = 0
    var purchaseChecked = false
    var nativeAdFailed = false
    /**
     * Setting the value fires the observer in initSetup, which chooses the destination. Because it
     * uses `value` rather than `postValue`, it must be called on the main thread.
     */
    fun updateSplashNavigation() {
        val shouldShowAppBoarding = diComponent.sharedPrefs.showAppBoardingScreens

        if (shouldShowAppBoarding) {
            viewModel.navigateLiveData.value = true
        } else {
            viewModel.navigateLiveData.value = true
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the task here keeps a pending timeout from running while the screen is hidden.
        // onResume posts it again, so the task runs again after every resume.
        handler.removeCallbacks(splashRunnable)
        // Pause Lottie animation
        binding.animationView.pauseAnimation()
    }
    override fun onResume() {
        super.onResume()
        handler.post(splashRunnable)
        // Resume Lottie animation
        binding.animationView.resumeAnimation()
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * A separate SplashAdCallback instance from the one assigned as the consent callback in
     * initSetup.
     */
    private val billingListener = SplashAdCallback(this)

    override fun initSetup() {
        initScreenNotch {}
        AdsCache.initialize()



        // Logs the FIRST event while the onboarding flag is still true, and the SECOND event
        // otherwise.
        if (diComponent.sharedPrefs.showAppBoardingScreens) {
            AnalyticsLogger.logEvent("SPLASH_SCREEN_FIRST")
        } else {
            AnalyticsLogger.logEvent("SPLASH_SCREEN_SECOND")
        }



        ConsentHelper(this).apply {
            callback = SplashAdCallback(this@EntranceActivity)
            val mActivity = activity
            ConsentDebugSettings.Builder(mActivity).apply {
                val testDeviceHashedId = "YOUR_TEST_DEVICE_HASHED_ID"
                setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                addTestDeviceHashedId(testDeviceHashedId)
            }.build()

            Log.d("ConsentFormTAG", "Release parameters setTagForUnderAgeOfConsent")
            val params = ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()

            val consentInfo = UserMessagingPlatform.getConsentInformation(mActivity)
            Log.d("ConsentFormTAG", "All is OK not Reset in release")

            Log.d("ConsentFormTAG", "Consent ready for initialization")
            // The update is asynchronous: success hands the fetched info to onConsentReady, and
            // failure calls onConsentError. consentInformation is assigned right after the request
            // is issued, not inside the success lambda.
            consentInfo.requestConsentInfoUpdate(
                mActivity,
                params,
                {
                    onConsentReady(consentInfo)
                },
                {
                    this.onConsentError()
                }
            )
            consentInformation = consentInfo

        }

        billingListener.apply {


            // Arguments go in the order in-app IDs, in-app keys, subscription IDs, listener. Only
            // the two subscription products are registered here.
            val subscriptions = listOf(
                "product_id_monthly",
                "product_id_yearly",
            )
            val inApps = emptyList<String>()
            val inAppKeys = emptyList<String>()
            diComponent.billingManager.initialize(
                inApps,
                inAppKeys,
                subscriptions,
                this
            )

        }

        // Using the package name as the topic puts every install of this app on the same topic.
        Firebase.messaging.subscribeToTopic(packageName)
            .addOnCompleteListener(
                TopicSubscriptionListener()
            )


        val firebaseHelper = diComponent.firebase
        // A network counts only with Wi-Fi, cellular, Ethernet or VPN transport. No active
        // network, no capabilities, or any exception all give false.
        fun isInternetConnected(): Boolean {
            val connectivityManager = diComponent.manager.connectivityManager
            return try {
                val network = connectivityManager.activeNetwork ?: return false
                val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            } catch (e: Exception) {
                Log.e("TAG_MyTag", "isInternetConnected: ", e)
                false
            }
        }
        // The connectivity result is passed in, and the completion value is stored as
        // remoteConfigFetched.
        firebaseHelper.fetchRemoteConfig(isInternetConnected()) {
            firebaseHelper.remoteConfigFetched = it
        }

        viewModel.navigateLiveData.observe(this) {

            Log.d("CheckNext", "navigateLiveData: ")
            val sharedPrefs = diComponent.sharedPrefs
            val lastTimePremiumScreenShow = diComponent.sharedPrefs.lastTimePremiumScreenShow

            val currentDayPremiumShowCounter = diComponent.sharedPrefs.currentDayPremiumShowCounter
            // Get the current time
            val currentTime = System.currentTimeMillis()
            // Get the duration for 24 hours in milliseconds
            val twentyFourHoursInMillis = TimeUnit.HOURS.toMillis(24)

            // Check if the last time the premium screen was shown is more than 24 hours ago
            val isMoreThan24HoursAgo = currentTime - lastTimePremiumScreenShow > twentyFourHoursInMillis

            // The onboarding flag takes priority. Otherwise a "navigateToDestination" extra is
            // forwarded to MainActivity.
            when {
                sharedPrefs.showAppBoardingScreens -> navigateTo(AppOnBoardingActivity::class.java)
                else -> {
                    val destination = intent.getStringExtra("navigateToDestination")
                    if (destination != null) {
                        val mainIntent = Intent(this, MainActivity::class.java)
                        // NEW_TASK with CLEAR_TASK empties the current task, so MainActivity
                        // becomes its root and carries the extra.
                        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        mainIntent.putExtra("navigateToDestination", destination)
                        startActivity(mainIntent)
                    } else {
                        navigateTo(MainActivity::class.java)
                    }
                }
            }
        }
        // The ads SDK starts on the IO dispatcher to keep it off the main thread. The scope is not
        // tied to the activity's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(this@EntranceActivity)
        }

    }
    override fun installSplashTheme() {
        Log.d("TAG_MyTag", "installSplashTheme: installed")
        installSplashScreen()
        applyTheme(1)
        NAV_BAR_FOR_LIGHT_THEME = true
        NAV_BAR_FOR_DARK_THEME = true
        // Masking with 0xFFFFFF drops the alpha byte, so opaque white 0xFFFFFFFF formats as
        // "#FFFFFF", always with six hex digits.
        WINDOW_BACKGROUND_COLOR = String.format(
            "#%06X",
            0xFFFFFF and ContextCompat.getColor(this@EntranceActivity, R.color.white)
        )
        // The value is true unless the configuration is in night mode.
        HIDE_MENU_ITEM_SEARCH_ON_TOP_SCREENS =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
    }
}
