/*
 * Checks the premium fragment, hosted from settings. Its plan radios choose which product and plan
 * are bought. With BillingManager.purchaseSucceeds off, a purchase fails with a toast and leaves
 * the prefs, the cached interstitials and the destination unchanged. With it on, the purchase
 * marks the app purchased in both the prefs and the ads control, empties the interstitial cache
 * and moves to the dashboard. tearDown turns the switch off, clears the cache and stops Koin so
 * the next test starts clean.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.premium.presentation.appPremium.ui

import ads.AdsCache
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.host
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FragmentAppPremiumTest {

    @After
    fun tearDown() {
        BillingManager.purchaseSucceeds = false
        AdsCache.interstitialAds.clear()
        stopKoin()
    }

    /**
     * Hosts a new fragment at the premium destination and returns the controller along with it, so
     * tests can check where navigation leads.
     */
    private fun openPremiumFromSettings(): Pair<FragmentAppPremium, androidx.navigation.NavHostController> {
        val fragment = FragmentAppPremium()
        return fragment to host(fragment, R.id.pref_navigation, R.id.fragmentAppPremium)
    }

    @Test
    fun anUnpaidPurchaseLeavesTheAppAsItWasWithItsAds() {
        // A null value under SPLASH still counts as a key, so containsKey later shows whether the
        // cache was cleared.
        AdsCache.interstitialAds["SPLASH"] = null
        val (fragment, nav) = openPremiumFromSettings()

        tap(fragment.binding.actionButton)

        // With purchases failing, the billing message is shown as a toast and nothing else
        // changes.
        assertEquals("Billing is not available", ShadowToast.getTextOfLatestToast())
        assertFalse(DIComponent().sharedPrefs.isAppPurchased)
        assertTrue(AdsCache.interstitialAds.containsKey("SPLASH"))
        assertEquals(R.id.fragmentAppPremium, nav.currentDestination?.id)
    }

    @Test
    fun aPurchaseMarksTheAppPurchasedDropsItsAdsAndOpensTheDashboard() {
        BillingManager.purchaseSucceeds = true
        AdsCache.interstitialAds["SPLASH"] = null
        val (fragment, nav) = openPremiumFromSettings()

        tap(fragment.binding.actionButton)

        assertTrue(DIComponent().sharedPrefs.isAppPurchased)
        // The purchase is also seen by the ads control built for an ad key, not only by the prefs.
        assertTrue(DIComponent().viewModel.buildAdsControl("inter_back_download").isAppPurchased)
        assertTrue(AdsCache.interstitialAds.isEmpty())
        assertEquals(R.id.fragmentDashboard, nav.currentDestination?.id)
    }

    @Test
    fun thePlanRadiosPickTheMonthlyOrYearlyPlanBought() {
        val (fragment, _) = openPremiumFromSettings()
        // The yearly product and plan are selected when the screen opens.
        assertEquals("product_id_yearly" to "plan-id-yearly", fragment.productId to fragment.planId)

        // The radios exclude each other: checking one unchecks the other and switches the product
        // and the plan together.
        fragment.binding.firstRadio.performClick()
        assertEquals("product_id_monthly" to "plan-id-monthly", fragment.productId to fragment.planId)
        assertFalse(fragment.binding.secondRadio.isChecked)

        fragment.binding.secondRadio.performClick()
        assertEquals("product_id_yearly" to "plan-id-yearly", fragment.productId to fragment.planId)
        assertFalse(fragment.binding.firstRadio.isChecked)
    }
}
