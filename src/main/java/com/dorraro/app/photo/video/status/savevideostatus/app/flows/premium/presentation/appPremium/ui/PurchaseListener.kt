/*
 * Handles the result of a subscription purchase started from FragmentAppPremium. It always shows
 * the returned message, and on success it marks the app as purchased, reloads cached ads, then
 * navigates.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.premium.presentation.appPremium.ui

import ads.AdsCache
import com.hypersoft.billing.interfaces.OnPurchaseListener
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.launchWhenResumed
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.navigateToDirections
import analytics.AnalyticsLogger.showToast
import androidx.navigation.ActionOnlyNavDirections

class PurchaseListener(private val fragment: FragmentAppPremium) : OnPurchaseListener {

    override fun onPurchaseResult(success: Boolean, message: String) {
        showToast(fragment.context, message)
        if (success) {
            fragment.diComponent.sharedPrefs.isAppPurchased = true
            AdsCache.reload()
            // Navigation is deferred through launchWhenResumed instead of running directly inside
            // the billing callback.
            fragment.launchWhenResumed {
                fragment.navigateToDirections(2131362221, ActionOnlyNavDirections(2131361859))
            }
        }
    }
}
