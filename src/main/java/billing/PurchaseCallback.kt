package billing

import ads.AdsCache
import analytics.AnalyticsLogger.showToast
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.premium.presentation.splashPremium.ui.EntrancePremiumActivity
import com.hypersoft.billing.interfaces.OnPurchaseListener

/**
 * The premium screen's purchase result: the message is shown either way; a purchase marks the app
 * purchased, drops the cached ads and moves on to the manage-subscription screen.
 */
class PurchaseCallback(private val activity: EntrancePremiumActivity) : OnPurchaseListener {
    override fun onPurchaseResult(success: Boolean, message: String) {
        showToast(activity, message)
        // On failure only the message is shown, and the screen stays open.
        if (success) {
            // The flag is written first, ahead of the ads reload and the screen change.
            activity.diComponent.sharedPrefs.isAppPurchased = true
            AdsCache.reload()
            activity.openNextScreen(true)
        }
    }
}
