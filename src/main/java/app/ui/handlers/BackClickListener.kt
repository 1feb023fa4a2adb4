/*
 * Runs one click handler on many screens and picks the action from the integer kind passed at
 * construction. It casts target to the screen type that kind expects. Most kinds pop the back
 * stack up to that screen's own destination. Kind 3 applies the chosen language and logs an event.
 * Every other kind opens a premium screen from the dashboard.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import analytics.AnalyticsLogger
import app.language.ui.LanguageViewModel
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsAudios.presentation.ui.FragmentMediaMessageRecoveryDetailsAudios
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsImages.presentation.ui.FragmentMediaMessageRecoveryDetailsImages
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsVideos.presentation.ui.FragmentMediaMessageRecoveryDetailsVideos
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecoveryDetails.presentation.ui.FragmentTextMessageRecoveryDetails
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.presentation.ui.FragmentDashboard
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.feedback.presentation.ui.FragmentFeedback
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.presentation.inAppLanguage.ui.FragmentInAppLanguage
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.premium.presentation.splashPremium.ui.EntranceManagePremiumSubsActivity
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.premium.presentation.splashPremium.ui.EntrancePremiumActivity
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.settings.presentation.ui.FragmentSettings
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.settingsAppTheme.presentation.ui.FragmentSettingsAppTheme
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.isCurrentDestination
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.popUpTo

/**
 * target must be the fragment type that kind selects. A mismatch is not caught when the listener
 * is built; it throws ClassCastException only when the view is clicked.
 */
class BackClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as FragmentMediaMessageRecoveryDetailsAudios).popUpTo(R.id.fragmentMediaMessageRecoveryDetailsAudios)
            1 -> {
                val _this = target as FragmentFeedback
                // Both branches call the same popUpTo, so kind 1 pops to feedback whether or not
                // feedback is the current destination.
                if (_this.isCurrentDestination(R.id.fragmentFeedback)) {
                    _this.popUpTo(R.id.fragmentFeedback)
                } else {
                    _this.popUpTo(R.id.fragmentFeedback)
                }
            }
            2 -> (target as FragmentMediaMessageRecoveryDetailsImages).popUpTo(R.id.fragmentMediaMessageRecoveryDetailsImages)
            3 -> {
                val language = target as FragmentInAppLanguage
                val viewModel: LanguageViewModel = language.viewModel
                // True only when a new, non-empty code was applied; the screen then goes back.
                viewModel.languageApplied.value = viewModel.applyLanguage()
                // The event is logged after the apply attempt, whether or not a language was
                // actually applied.
                AnalyticsLogger.logEvent("LANGUAGE_SCREEN_CONTINUE_BUTTON")
            }
            4 -> (target as FragmentMediaMessageRecoveryDetailsVideos).popUpTo(R.id.fragmentMediaMessageRecoveryDetailsVideos)
            5 -> (target as FragmentSettings).popUpTo(R.id.fragmentSettings)
            6 -> (target as FragmentSettingsAppTheme).popUpTo(R.id.fragmentSettingsAppTheme)
            9 -> (target as FragmentTextMessageRecoveryDetails).popUpTo(R.id.fragmentTextMessageRecoveryDetails)
            else -> {
                val _this = target as FragmentDashboard
                AnalyticsLogger.logEvent("HOME_SCREEN_PREMIUM")
                // A user whose shared preferences mark the app as purchased goes to subscription
                // management. Everyone else goes to the purchase entrance.
                if (_this.diComponent.sharedPrefs.isAppPurchased) {
                    _this.startActivity(Intent(_this.getActivity(), EntranceManagePremiumSubsActivity::class.java))
                } else {
                    _this.startActivity(Intent(_this.getActivity(), EntrancePremiumActivity::class.java))
                }
            }
        }
    }
}
