// Stand-in: Hypersoft billing's OnPurchaseListener, told whether a purchase went through.
package com.hypersoft.billing.interfaces

interface OnPurchaseListener {
    fun onPurchaseResult(success: Boolean, message: String)
}
