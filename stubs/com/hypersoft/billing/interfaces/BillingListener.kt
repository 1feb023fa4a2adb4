// Stand-in: Hypersoft billing's BillingListener, told of the connection and of the user's purchases.
package com.hypersoft.billing.interfaces

interface BillingListener {
    fun onConnectionResult(isSuccess: Boolean, message: String)

    fun purchasesResult(purchaseDetailList: List<*>)
}
