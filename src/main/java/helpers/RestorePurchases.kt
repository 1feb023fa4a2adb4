package helpers

import android.app.Activity
import android.util.Log
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import com.hypersoft.billing.interfaces.BillingListener

/**
 * Asks the billing service again for this user's subscriptions, with the same products as the
 * entrance screen, and stores whether any purchase came back.
 */
fun Activity.restorePurchases() {
    // One DIComponent serves both the billing call and the callback that writes its sharedPrefs.
    val diComponent = DIComponent()
    diComponent.billingManager.initialize(
        emptyList(),
        emptyList(),
        listOf("product_id_monthly", "product_id_yearly"),
        object : BillingListener {
            override fun onConnectionResult(isSuccess: Boolean, message: String) {
                Log.d("appBillingTag", "restorePurchases: isSuccess: $isSuccess, message: $message")
            }

            override fun purchasesResult(purchaseDetailList: List<*>) {
                // An empty result writes false, so a restore can clear an earlier purchase.
                diComponent.sharedPrefs.isAppPurchased = purchaseDetailList.isNotEmpty()
            }
        }
    )
}
