// Stand-in: Hypersoft billing's PricingPhase, one phase of a subscription plan's price.
package com.hypersoft.billing.dataClasses

import com.hypersoft.billing.enums.RecurringMode

data class PricingPhase(
    val recurringMode: RecurringMode,
    val price: String,
    val freeTrialPeriod: Int,
)
