package com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui

import ads.AdsCache
import ads.idleSeconds
import ads.idleUntil
import ads.setOnline
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.startup.InitializationProvider
import com.dorraro.app.photo.video.status.savevideostatus.ads.interstitial.enums.InterType
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainActivityAdsTest {

    @Before
    fun setUp() {
        AdsCache.initialize()
        setOnline(true)
        // The remote config as the splash fetches it: its default ads configuration.
        DIComponent().firebase.fetchRemoteConfig(true) {}
        // The fetch finishes later, and the ad calls below depend on the configuration it sets.
        idleUntil { DIComponent().viewModel.adsConfig != null }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** MainActivity, with an empty page for the dashboard under it (a whole screen of its own). */
    private fun mainActivity(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The factory is set before setup, since the activity instantiates its fragments while it
        // is created.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".FragmentDashboard")) Fragment() else super.instantiate(classLoader, className)
        }
        return controller.setup()
    }

    @Test
    fun swipeInterstitialLoadsOnTheFirstSwipeAndShowsOnTheFourth() {
        val main = mainActivity().get()
        var swipes = 0
        // The first swipe starts loading the interstitial, and its page runs at once.
        main.showSwipeSliderInterstitial { swipes++ }
        idleSeconds(1)
        assertNotNull(AdsCache.interstitialAds[InterType.SWIPE_SLIDER.name])

        repeat(3) { main.showSwipeSliderInterstitial { swipes++ } }
        // The fourth swipe's page waits for the interstitial, which is shown, then dismissed.
        assertEquals(3, swipes)
        idleSeconds(1)
        assertEquals(4, swipes)
        assertNull(AdsCache.interstitialAds[InterType.SWIPE_SLIDER.name])
    }

    @Test
    fun backDownloadInterstitialShowsBeforeTheActionRuns() {
        val main = mainActivity().get()
        // The first call only loads the ad.
        main.showBackDownloadInterstitial()
        idleSeconds(1)
        assertNotNull(AdsCache.interstitialAds[InterType.BACK_DOWNLOAD.name])

        var ran = false
        // The action is held until the loaded interstitial has been shown and dismissed.
        main.showBackDownloadInterstitialOrRun { ran = true }
        assertFalse(ran)
        idleSeconds(1)
        assertTrue(ran)
        assertNull(AdsCache.interstitialAds[InterType.BACK_DOWNLOAD.name])
    }

    @Test
    fun appOpenAdShowsOnReturnToTheApp() {
        // On a device androidx.startup's provider starts ProcessLifecycleOwner with the process;
        // Robolectric creates a provider only when asked.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val controller = mainActivity()
        idleSeconds(1)
        val loaded = AdsCache.appOpenAd
        assertNotNull(loaded)

        // Stopping the only activity puts the process in the background, which the return below
        // needs.
        controller.pause().stop()
        idleSeconds(1)
        controller.start().resume()
        idleSeconds(1)
        // Shown and dismissed, and the next one loaded for the next return.
        assertNotNull(AdsCache.appOpenAd)
        // A different instance shows the shown ad was let go and a new one was loaded.
        assertNotSame(loaded, AdsCache.appOpenAd)
    }
}
