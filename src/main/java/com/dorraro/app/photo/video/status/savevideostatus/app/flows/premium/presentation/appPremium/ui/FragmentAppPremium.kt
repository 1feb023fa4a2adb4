/*
 * Shows a subscription screen that fills in price text for a monthly plan (textOne) and a yearly
 * plan (textFive) from the billing manager's product details. When the action button is tapped, it
 * starts a subscription purchase using whatever productId and planId hold at that moment. Each
 * radio button gets a PlanCheckedListener that receives this fragment, and every purchase result
 * goes to the single purchaseListener. setupViews attaches the radio listeners, then starts the
 * observer, then wires the click handlers.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.premium.presentation.appPremium.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.Log
import extensions.onClick
import com.hypersoft.billing.enums.RecurringMode
import app.binding.CardRadioGuideBinding
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.popUpTo
import helpers.restorePurchases
import app.premium.ui.PlanCheckedListener
import utils.openPrivacyPolicy

class FragmentAppPremium : BaseFragment<CardRadioGuideBinding>(CardRadioGuideBinding::inflate) {

    /**
     * These defaults pick the yearly product and plan, so tapping the action button without
     * touching a radio buys the yearly subscription.
     */
    var productId = "product_id_yearly"
    var planId = "plan-id-yearly"
    /**
     * Created once per fragment instance and reused for every purchase attempt; it keeps a
     * reference to this fragment so it can update prefs and navigate on success.
     */
    val purchaseListener = PurchaseListener(this)
    val logTag = "appBillingTag"

    private fun initObserver() {
        // Observing with viewLifecycleOwner ties the updates to the view's lifetime, so binding is
        // only touched while the view exists; each emission rewrites both price texts from the
        // whole list.
        diComponent.billingManager.getProductDetailsLiveData()
            .observe(viewLifecycleOwner) { productDetailsList ->
                Log.d(logTag, "initNewObserver: --------------------------------------")
                // Any product whose id matches neither known id is only logged.
                productDetailsList.forEach { productDetail ->
                    Log.d(logTag, "---: $productDetail")
                    // Handle each product detail

                    when (productDetail.productId) {
                        "product_id_monthly" -> {
                            // The ORIGINAL and DISCOUNTED phases are found once before the loop
                            // because every branch formats its text from them; an absent phase
                            // interpolates as "null".
                            val originalPhase =
                                productDetail.pricingDetails.find { it.recurringMode == RecurringMode.ORIGINAL }
                            val discountedPhase =
                                productDetail.pricingDetails.find { it.recurringMode == RecurringMode.DISCOUNTED }
                            // Every phase writes to the same TextView, so the last phase in the
                            // list decides the final text; for example, phases [FREE with 7 days,
                            // ORIGINAL] end with the else branch's "price/monthly".
                            productDetail.pricingDetails.forEach { pricingPhase ->
                                when (pricingPhase.recurringMode) {
                                    RecurringMode.FREE -> {
                                        // A zero-day FREE phase shows just the price; otherwise a
                                        // freeTrialPeriod of 3 with a price of $4.99 gives "3-day
                                        // free trial - $4.99/monthly".
                                        if (pricingPhase.freeTrialPeriod == 0) {
                                            binding.textOne.text = "${originalPhase?.price}/monthly"
                                        } else {
                                            binding.textOne.text =
                                                "${pricingPhase.freeTrialPeriod}-day free trial - ${originalPhase?.price}/monthly"
                                        }
                                    }

                                    RecurringMode.DISCOUNTED -> {
                                        val fullText =
                                            "Original Price ${originalPhase?.price}, but now ${discountedPhase?.price}"
                                        val spannableString = SpannableString(fullText)
                                        // The strike covers the first occurrence of the original
                                        // price; with an original price of $9.99 and a discounted
                                        // price of $4.99, the text is "Original Price $9.99, but
                                        // now $4.99", so the start is 15 and the end is 20.
                                        val strikeThroughStart = fullText.indexOf(
                                            originalPhase?.price.toString(),
                                            ignoreCase = false
                                        )
                                        val strikeThroughEnd =
                                            strikeThroughStart + originalPhase?.price.toString().length
                                        // SPAN_EXCLUSIVE_EXCLUSIVE stops the strike from spreading
                                        // to text inserted at either edge of the range.
                                        spannableString.setSpan(
                                            StrikethroughSpan(),
                                            strikeThroughStart,
                                            strikeThroughEnd,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )

                                        // Set the styled text
                                        binding.textOne.text = spannableString
                                    }

                                    // NON_RECURRING and every other mode, ORIGINAL included, show
                                    // only the original price.
                                    RecurringMode.NON_RECURRING -> {
                                        binding.textOne.text = "${originalPhase?.price}/monthly"
                                    }

                                    else -> {
                                        binding.textOne.text = "${originalPhase?.price}/monthly"
                                    }
                                }
                            }
                        }

                        "product_id_yearly" -> {
                            // Same logic as the monthly branch, but it writes to textFive with a
                            // /yearly suffix.
                            val originalPhase =
                                productDetail.pricingDetails.find { it.recurringMode == RecurringMode.ORIGINAL }
                            val discountedPhase =
                                productDetail.pricingDetails.find { it.recurringMode == RecurringMode.DISCOUNTED }

                            // As with the monthly plan, the last phase in the list wins because
                            // each branch overwrites textFive.
                            productDetail.pricingDetails.forEach { pricingPhase ->
                                when (pricingPhase.recurringMode) {
                                    RecurringMode.FREE -> {
                                        if (pricingPhase.freeTrialPeriod == 0) {
                                            binding.textFive.text = "${originalPhase?.price}/yearly"
                                        } else {
                                            binding.textFive.text =
                                                "${pricingPhase.freeTrialPeriod}-day free trial - ${originalPhase?.price}/yearly"
                                        }
                                    }

                                    RecurringMode.DISCOUNTED -> {
                                        val fullText =
                                            "Original Price ${originalPhase?.price}, but now ${discountedPhase?.price}"
                                        val spannableString = SpannableString(fullText)
                                        val strikeThroughStart = fullText.indexOf(
                                            originalPhase?.price.toString(),
                                            ignoreCase = false
                                        )
                                        val strikeThroughEnd =
                                            strikeThroughStart + originalPhase?.price.toString().length
                                        spannableString.setSpan(
                                            StrikethroughSpan(),
                                            strikeThroughStart,
                                            strikeThroughEnd,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )

                                        // Set the styled text
                                        binding.textFive.text = spannableString
                                    }

                                    RecurringMode.NON_RECURRING -> {
                                        binding.textFive.text = "${originalPhase?.price}/yearly"
                                    }

                                    else -> {
                                        binding.textFive.text = "${originalPhase?.price}/yearly"
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }

    override fun setupViews() {
        // Each radio gets its own listener with a distinct index: 0 for firstRadio and 1 for
        // secondRadio.
        binding.firstRadio.setOnCheckedChangeListener(PlanCheckedListener(this, 0))
        binding.secondRadio.setOnCheckedChangeListener(PlanCheckedListener(this, 1))
        initObserver()
        initClickAbleViews()
    }

    override fun initClickAbleViews() {
        binding.viewTopCenter.onClick {
            popUpTo(R.id.fragmentAppPremium)
        }
        binding.actionButton.onClick {
            // productId and planId are read at tap time, so the purchase targets whichever plan
            // was last set; activity is nullable and is passed as is.
            diComponent.billingManager.makeSubPurchase(
                activity,
                productId,
                planId,
                purchaseListener
            )
        }
        // textFour and textTwo both open the same privacy policy.
        binding.textFour.onClick {
            openPrivacyPolicy(context)
        }
        binding.textTwo.onClick {
            openPrivacyPolicy(context)
        }
        binding.textThree.onClick {
            // The ?. call skips the restore when the fragment has no host activity.
            activity?.restorePurchases()
        }
    }

}
