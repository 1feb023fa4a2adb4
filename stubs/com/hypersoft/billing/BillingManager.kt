// Stand-in: Hypersoft billing's BillingManager. There is no store: nothing is purchased and no purchase goes through.
package com.hypersoft.billing

import android.app.Activity
import android.app.Application
import android.os.Handler
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hypersoft.billing.dataClasses.ProductDetail
import com.hypersoft.billing.interfaces.BillingListener
import com.hypersoft.billing.interfaces.OnPurchaseListener

class BillingManager(application: Application) {
    private val handler = Handler(application.mainLooper)
    private val productDetailsLiveData = MutableLiveData<List<ProductDetail>>()
    private val purchases = mutableListOf<String>()

    fun getProductDetailsLiveData(): LiveData<List<ProductDetail>> = productDetailsLiveData

    /**
     * Lists the given products with no pricing phases (there are no prices without a store), and
     * reports the purchases that went through here: none, unless a test let one through.
     */
    fun initialize(
        inAppIds: List<String>,
        inAppKeys: List<String>,
        subscriptionIds: List<String>,
        billingListener: BillingListener,
    ) {
        handler.post {
            productDetailsLiveData.value = (inAppIds + subscriptionIds).map { ProductDetail(it, emptyList()) }
            billingListener.onConnectionResult(true, "Connected")
            // Only purchases made on this instance; a real store reports the account's past
            // purchases.
            billingListener.purchasesResult(purchases.toList())
        }
    }

    fun makeSubPurchase(activity: Activity?, productId: String, planId: String, onPurchaseListener: OnPurchaseListener) {
        handler.post {
            if (purchaseSucceeds) {
                purchases.add(productId)
                onPurchaseListener.onPurchaseResult(true, "Purchased successfully")
            } else {
                onPurchaseListener.onPurchaseResult(false, "Billing is not available")
            }
        }
    }

    companion object {
        /** Only a test sets this, to have purchases go through. */
        @VisibleForTesting
        @JvmStatic
        var purchaseSucceeds = false
    }
}
