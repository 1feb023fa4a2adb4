/*
 * Full-screen activity built on a text-button layout: two texts pass this activity to
 * AnalyticsLogger.openSubscriptions, while the action button and subtitle close the screen. The
 * back press is replaced by a handler that reads a shared preference and then navigates to
 * onboarding or to the main screen. configureSystemBars sets the bar behaviour, colour and drawing
 * under the system bars.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.premium.presentation.splashPremium.ui

import androidx.core.view.WindowInsetsControllerCompat
import extensions.closeScreen
import extensions.navigateTo
import extensions.setBackPressHandler
import analytics.AnalyticsLogger
import app.binding.TextButtonGroupBinding
import extensions.onClick
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.appBoarding.presentation.ui.AppOnBoardingActivity
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseActivity

class EntranceManagePremiumSubsActivity :
	BaseActivity<TextButtonGroupBinding>(TextButtonGroupBinding::inflate) {

	companion object {

		const val DEFAULT_FLAG = 0
	}

	override fun initClickAbleViews() {
		binding.actionButton.onClick {
			closeScreen()
		}

		binding.valueText.onClick { AnalyticsLogger.openSubscriptions(this) }
		binding.titleText.onClick { AnalyticsLogger.openSubscriptions(this) }

		binding.subtitleText.onClick {
			closeScreen()
		}

		// Back goes on to onboarding while it is still to be shown, else to the main screen
		setBackPressHandler {
			if (diComponent.sharedPrefs.showAppBoardingScreens) {
				navigateTo(
					AppOnBoardingActivity::class.java
				)
			} else navigateTo(MainActivity::class.java)
		}
	}


	override fun configureSystemBars() {
		// With this behaviour, hidden system bars reappear only briefly when the user swipes in
		// from a screen edge.
		setSystemBarsMode(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
		lightStatusBar = false
		isDrawUnderSystemBars = true
		statusBarColor = "#1F8E37"
		isTranslucent = false
	}
}
