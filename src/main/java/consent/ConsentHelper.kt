package consent

import android.util.Log
import app.splash.SplashAdCallback
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.entrance.presentation.ui.EntranceActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * The splash's consent step: once the consent information is updated, shows the consent form
 * when one is required, then marks consent checked and starts the splash ads through the callback.
 * A failed update goes on the same way, so the splash never waits on it.
 */
class ConsentHelper(val activity: EntranceActivity) {
    var callback: SplashAdCallback? = null
    var consentInformation: ConsentInformation? = null

    fun onConsentReady(consentInformation: ConsentInformation) {
        this.consentInformation = consentInformation
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
            if (formError != null) Log.e("ConsentFormTAG", "Consent form: ${formError.message}")
            onConsentDone()
        }
    }

    fun onConsentError() {
        Log.e("ConsentFormTAG", "Consent information update failed")
        onConsentDone()
    }

    private fun onConsentDone() {
        activity.consentChecked = true
        if (consentInformation?.canRequestAds() != false) {
            callback?.loadSplashAds()
        } else {
            activity.isResumed = true
            activity.splashShown = true
        }
    }
}
