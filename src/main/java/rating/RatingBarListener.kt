package rating

import analytics.AnalyticsLogger
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.ui.WAStatusesDashboardFragment

/**
 * The stars of a rating prompt: a rating of four or more opens the store page, and any rating
 * closes the prompt. Kind 0 is the settings' row, where fewer stars open a mail to support; kind 1
 * is the statuses tab's prompt on leaving, which is not asked again once rated.
 */
class RatingBarListener(
    private val dialog: AlertDialog,
    private val target: Fragment,
    private val kind: Int
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // A rating of 4.0 or more, four or five stars, counts as good whatever the kind.
        if (rating >= 4) {
            AnalyticsLogger.rateApp(target.context)
        } else if (kind == 0) {
            // The context is null once the fragment has detached; then no mail opens.
            val context = target.context
            if (context != null) {
                // The message/rfc822 type asks for apps that send mail.
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("message/rfc822")
                    .putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.support_email)))
                    .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.mail_title))
                // With no app to handle the chooser, the error is only logged and the dialog still
                // closes.
                try {
                    context.startActivity(Intent.createChooser(intent, null))
                } catch (e: ActivityNotFoundException) {
                    Log.e("TAG_MyTag", "openEmailApp: ", e)
                }
            }
        }
        // Kind 1 stops asking even after a low rating.
        if (kind == 1) {
            (target as WAStatusesDashboardFragment).diComponent.sharedPrefs.isRatingRequired = false
        }
        // Dismissed after every change, so the first tap on the stars is the final rating.
        dialog.dismiss()
    }
}
