/*
 * Launches EntranceActivity with the package's launch intent, switches the ads helpers' network
 * state and advances their clock, then checks which splash ads end up cached or shown and which
 * screen opens next. On a first online run, a native fills the frame and a splash interstitial is
 * cached and then shown before onboarding opens. A later run opens the main screen without the
 * language native. Purchased or offline runs cache no splash ad. After each test, the purchase
 * switch is turned off and Koin is stopped.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.entrance.presentation.ui

import ads.AdsCache
import ads.idleSeconds
import ads.setOnline
import android.content.Intent
import com.dorraro.app.photo.video.status.savevideostatus.ads.interstitial.enums.InterType
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.enums.NativeLayoutType
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.appBoarding.presentation.ui.AppOnBoardingActivity
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import com.hypersoft.billing.BillingManager
import com.hypersoft.billing.interfaces.OnPurchaseListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EntranceActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This DIComponent reaches the same prefs and billing manager the activity uses, so values
     * written through it before launch take effect.
     */
    private val di = DIComponent()

    @After
    fun tearDown() {
        // Resetting the purchase switch here keeps a purchase set in one test from reaching the
        // next.
        BillingManager.purchaseSucceeds = false
        stopKoin()
    }

    @Test
    fun firstRunShowsTheSplashAdsThenOpensOnboarding() {
        setOnline(true)
        val splash = launch()
        // One second of idle time lets the native load and be added to the splash frame, and lets
        // the interstitial load into the cache.
        idleSeconds(1)
        assertEquals(1, splash.binding.frameContainer.childCount)
        assertNotNull(AdsCache.cache[NativeLayoutType.SPLASH_LANGUAGE.name])
        assertNotNull(AdsCache.interstitialAds[InterType.SPLASH.name])

        assertEquals(AppOnBoardingActivity::class.java.name, nextScreen(splash))
        // The interstitial was shown, which empties its slot.
        assertNull(AdsCache.interstitialAds[InterType.SPLASH.name])
    }

    @Test
    fun laterRunOpensTheDashboardWithoutTheLanguageNative() {
        // Once onboarding is marked done, the splash goes straight to MainActivity and never
        // caches the language native.
        di.sharedPrefs.showAppBoardingScreens = false
        setOnline(true)
        val splash = launch()
        assertEquals(MainActivity::class.java.name, nextScreen(splash))
        assertNull(AdsCache.cache[NativeLayoutType.SPLASH_LANGUAGE.name])
    }

    @Test
    fun purchasedUserGetsNoSplashAds() {
        // A subscription bought through the manager before launch marks the app purchased, so the
        // splash then behaves as it does for a paying user.
        BillingManager.purchaseSucceeds = true
        di.billingManager.makeSubPurchase(null, "product_id_monthly", "plan-id-monthly", object : OnPurchaseListener {
            override fun onPurchaseResult(success: Boolean, message: String) {}
        })
        setOnline(true)
        assertNoSplashAdsOnTheWayTo(AppOnBoardingActivity::class.java.name)
    }

    @Test
    fun offlineRunGetsNoSplashAds() {
        // Offline, no ad reaches either cache, but onboarding still opens.
        setOnline(false)
        assertNoSplashAdsOnTheWayTo(AppOnBoardingActivity::class.java.name)
    }

    private fun assertNoSplashAdsOnTheWayTo(next: String) {
        val splash = launch()
        idleSeconds(1)
        // An empty frame, no cached native and no cached interstitial together show that the
        // splash loaded no ad at all.
        assertEquals(0, splash.binding.frameContainer.childCount)
        assertNull(AdsCache.cache[NativeLayoutType.SPLASH_LANGUAGE.name])
        assertNull(AdsCache.interstitialAds[InterType.SPLASH.name])
        assertEquals(next, nextScreen(splash))
    }

    private fun launch(): EntranceActivity {
        // The package's own launch intent gives the activity the same intent a launcher start
        // would give it.
        val intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(EntranceActivity::class.java, intent).setup().get()
    }

    /** The screen the splash opens within five seconds, well before its twenty-try fallback. */
    private fun nextScreen(splash: EntranceActivity): String? {
        // Checks once per idle second, returning as soon as a screen has been started.
        // peekNextStartedActivity leaves the intent in the queue.
        repeat(5) {
            shadowOf(splash).peekNextStartedActivity()?.let { return it.component?.className }
            idleSeconds(1)
        }
        // One last look after the fifth idle second. Null means nothing was started within that
        // time.
        return shadowOf(splash).peekNextStartedActivity()?.component?.className
    }
}
