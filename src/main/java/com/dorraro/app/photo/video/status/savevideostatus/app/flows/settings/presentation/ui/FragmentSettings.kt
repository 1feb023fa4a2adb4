/*
 * Wires up the settings screen once its binding exists. The notification switch is seeded from the
 * shared prefs, and changes are handed to NotificationSwitchListener, which writes them back. Each
 * row either navigates to another destination, opens a rating dialog, shares the store link or
 * asks AnalyticsLogger to rate the app. Every navigateToDirections call passes a source
 * destination id together with the directions to follow.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.settings.presentation.ui

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import extensions.onClick
import com.dorraro.app.photo.video.status.savevideostatus.R
import app.binding.SettingsBinding
import app.binding.RatingBarBinding
import app.ui.handlers.BackClickListener
import listeners.DialogDismissListener
import settings.ActionFragmentSettingsToFragmentAppPremium
import rating.RatingBarListener
import analytics.AnalyticsLogger
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.navigateToDirections

class FragmentSettings : BaseFragment<SettingsBinding>(SettingsBinding::inflate) {

    /**
     * Keeps a second rating dialog from opening on top of the first. This file only ever sets it
     * to true.
     */
    var isRatingShown=false
    override fun initClickAbleViews() {
        // The switch is seeded before the listener is attached on the next line. That way this
        // first assignment doesn't reach NotificationSwitchListener, so it neither writes the
        // prefs nor asks for permission.
        binding.switchToggle.isChecked = diComponent.sharedPrefs.shouldShowStatusNotification
        binding.switchToggle.setOnCheckedChangeListener(NotificationSwitchListener(this))
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this, 5))

        // Targets are passed as raw resource ids: the current destination and the action to follow
        binding.appGuideButton.onClick {

            // Purchased users follow the app guide action; everyone else goes to the premium screen.
            if (diComponent.sharedPrefs.isAppPurchased) {
                // The purchase flag is read on every tap, so a purchase made after the screen was
                // built is picked up.
                navigateToDirections(2131362234, ActionOnlyNavDirections(2131361873))
                return@onClick
            }

            navigateToDirections(2131362234, ActionFragmentSettingsToFragmentAppPremium(false))

        }

        binding.sectionOne.onClick {
            navigateToDirections(R.id.fragmentSettings, ActionOnlyNavDirections(R.id.action_fragmentSettings_to_fragmentInAppLanguage))
        }
        binding.sectionTwo.onClick {
            navigateToDirections(R.id.fragmentSettings, ActionOnlyNavDirections(R.id.action_fragmentSettings_to_fragmentSettingsAppTheme))
        }
        binding.sectionSix.onClick {
            if(isRatingShown==false){
                val ratingBinding= RatingBarBinding.inflate(LayoutInflater.from(context))
                val dialog= MaterialAlertDialogBuilder(
                    requireContext(),
                    R.style.MyRoundedDialog)
                    .setView(ratingBinding.root)
                    .create()
                dialog.show()
                // Set right after show(). From then on, taps on this row do nothing until
                // something resets the flag.
                isRatingShown=true
                ratingBinding.ratingBar.setOnRatingBarChangeListener(RatingBarListener(dialog,this, 0))
                dialog.setOnDismissListener(DialogDismissListener(this, 1))
            }
        }
        binding.sectionFive.onClick {
            // Any exception from building or launching the share intent is logged and swallowed,
            // for example when no app handles ACTION_SEND, so the tap can't crash the screen.
            try {
                // When the fragment has no context, the tap does nothing.
                context?.let {
                    val appPackageName = it.packageName
                    // The body is the store listing URL. For a package named a.b it ends in
                    // id=a.b.
                    val shareBody =
                        "https://play.google.com/store/apps/details?id=$appPackageName"
                    val shareText = AnalyticsLogger.getString(it, R.string.text_share_this_app)
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareText)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                    shareIntent.type = "text/plain"
                    it.startActivity(shareIntent)
                }
            } catch (e: Exception) {
                Log.e(
                    "TAG_MyTag",
                    "shareApp: ",
                    e
                )
            }
        }
        binding.sectionFour.onClick {
            AnalyticsLogger.rateApp(context)
        }
        binding.sectionThree.onClick {
            navigateToDirections(R.id.fragmentSettings, ActionOnlyNavDirections(R.id.action_fragmentSettings_to_fragmentFeedback))
        }
    }


}
