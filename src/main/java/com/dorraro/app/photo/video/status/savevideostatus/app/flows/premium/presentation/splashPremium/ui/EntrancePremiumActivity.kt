/*
 * Shows a subscription screen where the user picks a yearly or monthly plan, sees prices from the
 * billing manager, and starts a subscription purchase. initViews does all the wiring: the radio
 * listeners write the chosen product and plan ids into two fields, an observer fills the price
 * labels, and tap handlers read those fields or leave the screen. The id fields are the shared
 * state, and they start on the yearly pair. Leaving through viewTop goes through openNextScreen,
 * which picks the next screen from a saved preference.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.premium.presentation.splashPremium.ui

import billing.PurchaseCallback
import extensions.closeScreen
import extensions.navigateTo
import extensions.setBackPressHandler
import analytics.logClick

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat

import extensions.onClick

import com.hypersoft.billing.dataClasses.PricingPhase
import com.hypersoft.billing.enums.RecurringMode
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.appBoarding.presentation.ui.AppOnBoardingActivity
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import app.binding.CardRadioBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseActivity

class EntrancePremiumActivity : BaseActivity<CardRadioBinding>(CardRadioBinding::inflate) {
    /**
     * Log tag used only inside the product details observer.
     */
    val billingTag = "appBillingTag"

    /**
     * Read by the purchase call, and holds the monthly product id after the second radio is
     * checked, so it is not always a yearly value.
     */
    var yearlyProductId: String = "product_id_yearly"
    var yearlyPlanId: String = "plan-id-yearly"

    /**
     * One callback instance is built with this activity and reused for every purchase attempt.
     */
    val purchaseListener = PurchaseCallback(this)

    override fun initViews() {
        // Check if coming from splash premium screen
        val isPremiumFromSplash = intent.getBooleanExtra("isPremiumFromSplash", false)

        // viewTop is the tap target that calls openNextScreen, so from the splash flow the user
        // cannot skip for 3000 ms.
        if (isPremiumFromSplash) {
            // Show close button after 3 seconds delay
            val handler = Handler(Looper.getMainLooper())
            // Posting to the main looper makes the visibility change run on the UI thread.
            handler.postDelayed({
                binding.viewTop.visibility = View.VISIBLE
            }, 3000)
        } else {
            // Show immediately
            binding.viewTop.visibility = View.VISIBLE
        }
        
        // The empty handler makes system back do nothing, so the user can only leave through the
        // tap handlers wired below.
        setBackPressHandler {
            // do nothing
        }

        // Each radio sets both ids together so the product and plan always match, and unchecked
        // events are ignored, so the pair follows the last checked radio.
        binding.firstRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                yearlyProductId = "product_id_yearly"
                yearlyPlanId = "plan-id-yearly"
            }
        }

        binding.secondRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                yearlyProductId = "product_id_monthly"
                yearlyPlanId = "plan-monthly"
            }
        }

        // The observer is tied to this activity's lifecycle and runs again on every posted list,
        // overwriting the labels. Monthly prices go to titleText and yearly prices to labelFour.
        diComponent.billingManager
            .getProductDetailsLiveData()
            .observe(this) { productDetails ->
                Log.d(billingTag, "initNewObserver: --------------------------------------")
                productDetails.forEach { productDetail ->
                    Log.d(billingTag, "---: $productDetail")

                    // Products with any other id are skipped.
                    when (productDetail.productId) {

                        "product_id_monthly" -> {
                            // These take the first phase of each mode, and either can be null, in
                            // which case the string template prints null.
                            val yearlyPricingOriginal = productDetail.pricingDetails.firstOrNull { it.recurringMode == RecurringMode.ORIGINAL }
                            val yearlyPricingDiscounted = productDetail.pricingDetails.firstOrNull { it.recurringMode == RecurringMode.DISCOUNTED }

                            // Every phase overwrites titleText, so the last phase in the list
                            // decides the final text. For example, phases [FREE, ORIGINAL] end in
                            // the else branch with just the price per month.
                            productDetail.pricingDetails.forEach { pricingPhase: PricingPhase ->
                                when (pricingPhase.recurringMode) {
                                    RecurringMode.FREE -> {
                                        // A trial of 0 shows only the price, while 7 gives "7-day
                                        // free trial - price/monthly".
                                        if (pricingPhase.freeTrialPeriod == 0) {
                                            binding.titleText.text = "${yearlyPricingOriginal?.price}/monthly"
                                        } else {
                                            binding.titleText.text = "${pricingPhase.freeTrialPeriod}-day free trial - ${yearlyPricingOriginal?.price}/monthly"
                                        }
                                    }

                                    RecurringMode.DISCOUNTED -> {
                                        val fullText = "Original Price ${yearlyPricingOriginal?.price}, but now ${yearlyPricingDiscounted?.price}"
                                        val spannable = SpannableString(fullText)
                                        // The strike covers the first match of the original price,
                                        // which comes right after "Original Price ". For a price
                                        // of "$9.99", start is 15 and end is 20.
                                        val start = fullText.indexOf(yearlyPricingOriginal?.price.toString())
                                        val end = start + yearlyPricingOriginal?.price.toString().length
                                        spannable.setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        binding.titleText.text = spannable
                                    }

                                    else -> {
                                        binding.titleText.text = "${yearlyPricingOriginal?.price}/monthly"
                                    }
                                }

                            }
                        }

                        "product_id_yearly" -> {
                            // This branch has the same phase logic as the monthly branch, but the
                            // text goes to labelFour with a /yearly suffix.
                            val yearlyPricingOriginal = productDetail.pricingDetails.firstOrNull { it.recurringMode == RecurringMode.ORIGINAL }
                            val yearlyPricingDiscounted = productDetail.pricingDetails.firstOrNull { it.recurringMode == RecurringMode.DISCOUNTED }

                            productDetail.pricingDetails.forEach { pricingPhase: PricingPhase ->
                                when (pricingPhase.recurringMode) {
                                    RecurringMode.FREE -> {
                                        if (pricingPhase.freeTrialPeriod == 0) {
                                            binding.labelFour.text = "${yearlyPricingOriginal?.price}/yearly"
                                        } else {
                                            binding.labelFour.text = "${pricingPhase.freeTrialPeriod}-day free trial - ${yearlyPricingOriginal?.price}/yearly"
                                        }
                                    }

                                    RecurringMode.DISCOUNTED -> {
                                        val fullText = "Original Price ${yearlyPricingOriginal?.price}, but now ${yearlyPricingDiscounted?.price}"
                                        val spannable = SpannableString(fullText)
                                        val start = fullText.indexOf(yearlyPricingOriginal?.price.toString())
                                        val end = start + yearlyPricingOriginal?.price.toString().length
                                        spannable.setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        binding.labelFour.text = spannable
                                    }

                                    else -> {
                                        binding.labelFour.text = "${yearlyPricingOriginal?.price}/yearly"
                                    }
                                }


                            }
                        }
                    }
                }

            }

        binding.viewTop.onClick {
            // Passing false skips the manage-subscriptions branch.
            openNextScreen(false)
        }

        binding.actionButton.onClick {
            // The purchase uses the id pair current at tap time, which is the yearly pair if no
            // radio has changed.
            diComponent.billingManager.makeSubPurchase(
                this,
                yearlyProductId,
                yearlyPlanId,
                purchaseListener
            )
        }
        // labelThree and labelOne both pass this activity to logClick.
        binding.labelThree.onClick {
            logClick(this)
        }
        binding.labelOne.onClick {
            logClick(this)
        }
        binding.labelTwo.onClick {
            closeScreen()
        }
    }

    /**
     * The onboarding preference wins over the flag. Only the manage-subscriptions branch calls
     * finish here, and the others leave that to navigateTo. overridePendingTransition(0, 0) runs
     * after every branch and turns off the transition animation.
     */
    fun openNextScreen(isManagePremiumSubs: Boolean) {
        if (diComponent.sharedPrefs.showAppBoardingScreens) {
            this.navigateTo(AppOnBoardingActivity::class.java)
        } else if (isManagePremiumSubs) {
            val intent = Intent(this, EntranceManagePremiumSubsActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            this.navigateTo(MainActivity::class.java)
        }
        overridePendingTransition(0, 0)
    }

    /**
     * These values are passed to BaseActivity's system bar settings, so this screen draws under
     * the bars with a green status bar and bars that come back with a swipe.
     */
    override fun configureSystemBars() {
        setSystemBarsMode(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
        lightStatusBar = false
        isDrawUnderSystemBars = true
        statusBarColor = "#1F8E37"
        isTranslucent = false
    }
}
