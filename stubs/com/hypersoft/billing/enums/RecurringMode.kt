// Stand-in: Hypersoft billing's RecurringMode, the kind of a subscription's pricing phase.
package com.hypersoft.billing.enums

enum class RecurringMode {
    FREE,
    DISCOUNTED,
    ORIGINAL,
    NON_RECURRING,
}
