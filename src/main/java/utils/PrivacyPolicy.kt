package utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.dorraro.app.photo.video.status.savevideostatus.R

/**
 * Opens the privacy policy (R.string.privacy_policy_url) in a browser. Does nothing without a
 * context.
 */
fun openPrivacyPolicy(context: Context?) {
    // With no context, for example from a detached fragment, nothing opens.
    context ?: return
    // If no app can open the link, the error is only logged.
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_url))))
    } catch (e: ActivityNotFoundException) {
        Log.e("TAG_MyTag", "openPrivacyPolicy: ", e)
    }
}
