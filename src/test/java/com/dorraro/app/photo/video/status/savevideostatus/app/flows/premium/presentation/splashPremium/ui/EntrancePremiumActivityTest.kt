/*
 * Checks EntrancePremiumActivity. A failed purchase toasts the billing message and leaves the
 * prefs, the cached interstitials and the open screen unchanged. A successful purchase marks the
 * app purchased, empties the interstitial cache, starts the subscription-management screen and
 * finishes. Closing through the top view goes to onboarding while the stored flag is set, and to
 * MainActivity once it is cleared. tearDown turns the purchase switch off, clears the cache and
 * stops Koin.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.premium.presentation.splashPremium.ui

import ads.AdsCache
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.appBoarding.presentation.ui.AppOnBoardingActivity
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tap
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import com.hypersoft.billing.BillingManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EntrancePremiumActivityTest {

    @After
    fun tearDown() {
        BillingManager.purchaseSucceeds = false
        AdsCache.interstitialAds.clear()
        stopKoin()
    }

    /**
     * This is a getter, so each use makes a new DIComponent, which reaches the prefs the activity
     * reads.
     */
    private val prefs get() = DIComponent().sharedPrefs
    private fun open() = Robolectric.buildActivity(EntrancePremiumActivity::class.java).setup().get()

    @Test
    fun anUnpaidPurchaseKeepsTheScreenTheAdsAndTheAppUnpaid() {
        // The null SPLASH entry keeps its key, so containsKey later tells whether the cache was
        // cleared.
        AdsCache.interstitialAds["SPLASH"] = null
        val activity = open()
        tap(activity.binding.actionButton)
        assertEquals("Billing is not available", ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.isAppPurchased)
        assertTrue(AdsCache.interstitialAds.containsKey("SPLASH"))
        // After the failed purchase the screen is still open and not finishing.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aPurchaseMarksTheAppPurchasedStopsItsAdsAndOpensTheSubscriptionScreen() {
        BillingManager.purchaseSucceeds = true
        prefs.showAppBoardingScreens = false
        AdsCache.interstitialAds["SPLASH"] = null
        val activity = open()
        // The monthly plan is the one bought.
        activity.binding.secondRadio.performClick()
        // After the second radio is clicked, the fields yearlyProductId and yearlyPlanId hold the
        // monthly product and plan.
        assertEquals("product_id_monthly" to "plan-monthly", activity.yearlyProductId to activity.yearlyPlanId)
        tap(activity.binding.actionButton)

        // The purchase reaches both the prefs and the ads control, and every interstitial key is
        // removed.
        assertTrue(prefs.isAppPurchased)
        assertTrue(DIComponent().viewModel.buildAdsControl("inter_back_download").isAppPurchased)
        assertTrue(AdsCache.interstitialAds.isEmpty())
        assertEquals(EntranceManagePremiumSubsActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closingGoesOnToTheOnboardingWhilePendingElseToTheMainScreen() {
        // With the onboarding flag at its default, closing opens onboarding. After the flag is
        // cleared, a second screen closes into MainActivity.
        val first = open()
        tap(first.binding.viewTop)
        assertEquals(AppOnBoardingActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)

        prefs.showAppBoardingScreens = false
        val later = open()
        tap(later.binding.viewTop)
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component?.className)
    }
}
