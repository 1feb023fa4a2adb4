package app.ui.handlers

import android.content.Intent
import android.util.Log
import android.view.View
import analytics.AnalyticsLogger
import app.language.settings.LanguageSettings
import app.language.ui.LanguageViewModel
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.material.datepicker.MaterialDatePicker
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
import com.dorraro.app.photo.video.status.savevideostatus.di.domain.preferences.SharedPrefs
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.isCurrentDestination
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.popUpTo
import j.j_2
import O.l_2
import u0.T_2
import u0.d0_2

/**
 * One listener serves many screens. The kind value chooses the action and the type that target is
 * cast to, so a kind paired with the wrong target fails with ClassCastException on click.
 */
class BackClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kinds 0, 2, 4, 5, 6 and 9 only pop the back stack up to a fixed destination id.
            0 -> (target as FragmentMediaMessageRecoveryDetailsAudios).popUpTo(2131362229)
            1 -> {
                val _this = target as FragmentFeedback
                if (_this.isCurrentDestination(2131362224)) {
                    _this.popUpTo(2131362224)
                } else {
                    _this.popUpTo(2131362224)
                }
            }
            2 -> (target as FragmentMediaMessageRecoveryDetailsImages).popUpTo(2131362230)
            3 -> {
                val language = target as FragmentInAppLanguage
                val viewModel: LanguageViewModel = language.viewModel
                val settings: LanguageSettings = viewModel.settings
                // This stays true only when a new, non-empty code is applied. An unchanged, null
                // or empty selection reports false.
                var applied = true
                // Apply the chosen language only when it differs from the current one
                if (settings.currentLanguageCode != settings.selectedLanguageCode &&
                    !settings.selectedLanguageCode.isNullOrEmpty()
                ) {
                    Log.d("TAG_MyTag", "applyLanguage: " + settings.selectedLanguageCode)
                    val locales = l_2.a(settings.selectedLanguageCode)
                    j_2.j(locales)
                    val prefs: SharedPrefs = settings.prefsProvider.sharedPrefs
                    // The cast cannot fail here, because the guard above already rejected a null
                    // code.
                    prefs.selectedLanguageCode = settings.selectedLanguageCode as String
                } else {
                    applied = false
                }
                // The continue event is logged after this, whether or not a language was applied.
                viewModel.languageApplied.value = applied
                AnalyticsLogger.logEvent("LANGUAGE_SCREEN_CONTINUE_BUTTON")
            }
            4 -> (target as FragmentMediaMessageRecoveryDetailsVideos).popUpTo(2131362231)
            5 -> (target as FragmentSettings).popUpTo(2131362234)
            6 -> (target as FragmentSettingsAppTheme).popUpTo(2131362235)
            7 -> MaxNativeAdView.b(target as MaxNativeAd, view)
            8 -> MaterialDatePicker.c(target as MaterialDatePicker, view)
            9 -> (target as FragmentTextMessageRecoveryDetails).popUpTo(2131362236)
            10 -> y1.j_2.a(target as y1.j_2)
            11 -> {
                val controlView = (target as y1.g_2).k
                val player: T_2? = controlView.l0
                // Track parameters change only when a player is attached and c(29) returns true
                // for it. Otherwise the click does nothing and the popup stays open.
                if (player != null && (player as V0.d_2).c(29)) {
                    val params: d0_2 = (controlView.l0 as androidx.media3.exoplayer.a_2).E()
                    val currentPlayer = controlView.l0
                    // The edited copy is built from the player's current parameters, so other
                    // settings carry over.
                    val updated: d0_2 = params.a().b(1).f(1).a()
                    (currentPlayer as androidx.media3.exoplayer.a_2).R(updated)
                    val string = controlView.resources.getString(2132017379)
                    // Slot 1 of h.j gets the new label so the list shows it the next time it is
                    // bound.
                    controlView.h.j[1] = string
                    controlView.m.dismiss()
                }
            }
            12 -> {
                val vh = target as y1.j_2.b_2
                val controlView = vh.`this$0`
                when (vh.bindingAdapterPosition) {
                    // Rows 0 and 1 both pass B, which must be non-null or the click throws. Any
                    // other row only dismisses the popup.
                    0 -> controlView.e(controlView.i, controlView.B!!)
                    1 -> controlView.e(controlView.k, controlView.B!!)
                    else -> controlView.m.dismiss()
                }
            }
            13 -> {
                val controlView = (target as y1.l_2).k
                val player: T_2? = controlView.l0
                if (player != null && (player as V0.d_2).c(29)) {
                    val params: d0_2 = (controlView.l0 as androidx.media3.exoplayer.a_2).E()
                    val currentPlayer = controlView.l0
                    val updated: d0_2 = params.a().b(3).d().a()
                    (currentPlayer as androidx.media3.exoplayer.a_2).R(updated)
                    controlView.m.dismiss()
                }
            }
            14 -> {
                val overlay = target as y1.t_2
                // g() runs for every click. Only the two listed view ids then start an animation.
                overlay.g()
                if (view.id == 2131362175) {
                    overlay.q.start()
                } else if (view.id == 2131362174) {
                    overlay.r.start()
                }
            }
            else -> {
                // Every kind not matched above lands here, including negative ones. The event is
                // logged before the purchase check.
                val _this = target as FragmentDashboard
                AnalyticsLogger.logEvent("HOME_SCREEN_PREMIUM")
                // A purchased app opens the subscription management screen; otherwise the purchase
                // screen opens.
                if (_this.diComponent.sharedPrefs.isAppPurchased) {
                    _this.startActivity(Intent(_this.getActivity(), EntranceManagePremiumSubsActivity::class.java))
                } else {
                    _this.startActivity(Intent(_this.getActivity(), EntrancePremiumActivity::class.java))
                }
            }
        }
    }
}
