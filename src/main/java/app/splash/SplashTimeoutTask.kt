/*
 * Polls the EntranceActivity's splash flags and decides when to leave the splash screen, either by
 * showing a loaded splash interstitial or by calling updateSplashNavigation. Only step 0 has
 * behaviour: each run increments retryCount, and until 20 runs have passed it either proceeds or
 * reposts the activity's splashRunnable one second later. Once the limit is reached it proceeds
 * whatever the flags say.
 */
package app.splash

import com.dorraro.app.photo.video.status.savevideostatus.ads.interstitial.enums.InterType
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.entrance.presentation.ui.EntranceActivity

// Custom Runnable class
class SplashTimeoutTask(
    private val context: EntranceActivity,
    private val updateStep: Int
) : Runnable {

    override fun run() {
        when (updateStep) {
            0 -> {
                val handler = context.handler
                val maxRetries = 20

                when {
                    context.retryCount < maxRetries -> {
                        // End Conditions
                        context.retryCount += 1

                        // consentChecked is required only when onboarding screens are enabled;
                        // otherwise the purchase check, resume and an ad load result are enough.
                        val conditionsMet =
                            if (context.diComponent.sharedPrefs.showAppBoardingScreens) {
                                (
                                    context.purchaseChecked &&
                                        context.isResumed &&
                                        context.splashShown &&
                                        context.consentChecked
                                    )
                            } else {
                                context.purchaseChecked && context.isResumed &&
                                    context.splashShown
                            }

                        when {
                            // retryCount > 2 forces at least three runs: with every flag already
                            // set, runs one and two give counts 1 and 2 and repost, and the third
                            // gives 3 and proceeds.
                            conditionsMet && context.retryCount > 2 -> {
                                handler?.removeCallbacks(SplashTimeoutTask(context, 1))

                                // Splash Action
                                if (context.admobInterstitial.value.isLoaded(InterType.SPLASH)) {
                                    // The SplashAdCallback passed here turns the interstitial's
                                    // shown and dismissed events into updateSplashNavigation
                                    // calls, so navigation then goes through the ad instead of the
                                    // else branch.
                                    context.admobInterstitial.value.showInterstitial(
                                        context,
                                        InterType.SPLASH,
                                        SplashAdCallback(context)
                                    )
                                } else {
                                    // Navigation
                                    context.updateSplashNavigation()
                                }
                            }

                            else -> {
                                handler?.removeCallbacks(SplashTimeoutTask(context, 2))

                                // The next check is scheduled one second later through
                                // splashRunnable.
                                handler?.postDelayed(context.splashRunnable, 1000)
                            }
                        }
                    }

                    else -> {
                        // Reached once retryCount is already 20, this fallback moves on even if
                        // flags such as splashShown were never set.
                        handler?.removeCallbacks(SplashTimeoutTask(context, 3))

                        // Splash Action
                        if (context.admobInterstitial.value.isLoaded(InterType.SPLASH)) {
                            context.admobInterstitial.value.showInterstitial(
                                context,
                                InterType.SPLASH,
                                SplashAdCallback(context)
                            )
                        } else {
                            // Navigation
                            context.updateSplashNavigation()
                        }
                    }
                }
            }

            1 -> {
            }

            2 -> {
            }

            else -> {
            }
        }
    }
}
