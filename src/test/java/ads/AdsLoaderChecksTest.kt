/*
 * Feeds JSON ad configurations into the shared view model, then runs the interstitial, native,
 * app-open and banner loaders the way their screens do. Each test checks the cache entries and
 * frame children that result. Before each test the ad cache is reset and the connection is set
 * online. After each test Koin is stopped. The scenarios are an enabled slot with an id, a
 * disabled slot, a blank id, a finishing activity, and the dismissal callback of a shown
 * interstitial.
 */
package ads

import ads.banner.BannerAdLoader
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads.interstitial.InterstitialManager
import app.ads.listeners.AdVisibilityListener
import com.dorraro.app.photo.video.status.savevideostatus.ads.interstitial.enums.InterType
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.NativeAdManager
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.enums.NativeLayoutType
import com.dorraro.app.photo.video.status.savevideostatus.ads.utils.models.AdsControl
import com.dorraro.app.photo.video.status.savevideostatus.ads.utils.models.response.Ads
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Each loader, fed from the ads configuration, loads only an enabled slot with an id. */
@RunWith(RobolectricTestRunner::class)
class AdsLoaderChecksTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and empty
     * frames.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val nativeFrame = FrameLayout(activity)
    private val bannerFrame = FrameLayout(activity)

    @Before
    fun setUp() {
        // Clears ads cached by an earlier test, so the null checks see only this test's loads.
        AdsCache.initialize()
        // Waits for InternetManager's own probe first, so the probe's answer cannot overwrite the
        // online state afterwards.
        setOnline(true)
    }

    @After
    fun tearDown() {
        // Clears the global Koin context, so the next test's DIComponent does not reuse this
        // test's objects.
        stopKoin()
    }

    @Test
    fun configuredSlotsLoadTheirAds() {
        // All three configured slots share the enabled flag and the id. The banner gets its id
        // separately because it does not read the configuration.
        configureAds(slots(enabled = true, id = "ca-app-pub-3940256099942544/1033173712"))
        loadEachSlot(bannerId = "ca-app-pub-3940256099942544/9214589741")
        assertNotNull(AdsCache.interstitialAds[InterType.BACK_DOWNLOAD.name])
        // A loaded native adds exactly one view to its frame.
        assertEquals(1, nativeFrame.childCount)
        assertNotNull(AdsCache.appOpenAd)
        assertEquals(1, bannerFrame.childCount)
    }

    @Test
    fun slotTurnedOffInTheConfigurationLoadsNothing() {
        configureAds(slots(enabled = false, id = "ca-app-pub-3940256099942544/1033173712"))
        // A null bannerId skips the banner, so its frame stays empty without the loader being run.
        loadEachSlot(bannerId = null)
        assertNothingLoaded()
    }

    @Test
    fun blankAdIdLoadsNothing() {
        // A single space is blank but not empty, for the configured slots and the banner alike.
        configureAds(slots(enabled = true, id = " "))
        loadEachSlot(bannerId = " ")
        assertNothingLoaded()
    }

    @Test
    fun finishingActivityLoadsNothing() {
        configureAds(slots(enabled = true, id = "ca-app-pub-3940256099942544/1033173712"))
        // The activity is finished before any load. App-open is left out because its loadAd takes
        // no activity.
        activity.finish()
        loadEachSlot(bannerId = "ca-app-pub-3940256099942544/9214589741", withAppOpen = false)
        assertNothingLoaded()
    }

    @Test
    fun aShownInterstitialReportsItsDismissal() {
        configureAds(slots(enabled = true, id = "ca-app-pub-3940256099942544/1033173712"))
        // Only the interstitial needs to be cached here. The banner and app-open loads are
        // skipped.
        loadEachSlot(bannerId = null, withAppOpen = false)
        val heard = mutableListOf<String>()
        InterstitialManager().showInterstitial(activity, InterType.BACK_DOWNLOAD, object : AdVisibilityListener {
            override fun onAdShown() { heard += "shown" }
            override fun onAdDismissed() { heard += "dismissed" }
        })
        idleSeconds(1)
        // The list holds the callbacks in order, so this expects the dismissal and no onAdShown
        // call within the second.
        assertEquals(listOf("dismissed"), heard)
    }

    /**
     * The three slot types are the keys that loadEachSlot passes to buildAdsControl.
     */
    private fun slots(enabled: Boolean, id: String) = """{"AdsConfig":{"Ads":[
        {"type":"inter_back_download","isEnabled":$enabled,"adID":"$id"},
        {"type":"native_status_preview","isEnabled":$enabled,"adID":"$id"},
        {"type":"app_open","isEnabled":$enabled,"adID":"$id"}]}}"""

    /** Loads each slot the way its screen does; the banner's id comes from resources, not the configuration. */
    private fun loadEachSlot(bannerId: String?, withAppOpen: Boolean = true) {
        val di = DIComponent()
        // A null listener: loading alone fills AdsCache.interstitialAds under the InterType name.
        InterstitialManager().loadInterstitial(activity, di.viewModel.buildAdsControl("inter_back_download"), InterType.BACK_DOWNLOAD, null)
        NativeAdManager().loadAndShowNativeAds(activity, nativeFrame, di.viewModel.buildAdsControl("native_status_preview"), NativeLayoutType.STATUS_PREVIEW_NATIVE)
        if (withAppOpen) di.appOpenAd.loadAd()
        if (bannerId != null) {
            BannerAdLoader().loadBanner(activity, bannerFrame, AdsControl(Ads("banner_language", true, bannerId), false, true))
        }
        // One second of main-looper time lets the loaders' callbacks finish before the asserts.
        idleSeconds(1)
    }

    /**
     * Covers all four outputs the successful case fills: the interstitial and app-open cache
     * entries, and the native and banner frames.
     */
    private fun assertNothingLoaded() {
        assertNull(AdsCache.interstitialAds[InterType.BACK_DOWNLOAD.name])
        assertEquals(0, nativeFrame.childCount)
        assertNull(AdsCache.appOpenAd)
        assertEquals(0, bannerFrame.childCount)
    }
}
