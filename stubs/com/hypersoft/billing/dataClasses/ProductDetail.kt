// Stand-in: Hypersoft billing's ProductDetail, a product id with the pricing phases of its plan.
package com.hypersoft.billing.dataClasses

data class ProductDetail(
    val productId: String,
    val pricingDetails: List<PricingPhase>,
)
