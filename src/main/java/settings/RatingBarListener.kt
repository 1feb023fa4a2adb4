package settings

import analytics.AnalyticsLogger
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.settings.presentation.ui.FragmentSettings

/**
 * Takes the star rating of a rating dialog and closes it; kind 0 is the settings' row: four stars
 * or more open the store page, fewer a mail to support.
 */
class RatingBarListener(val dialog: AlertDialog, val target: Any, val kind: Int) :
    RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        dialog.dismiss()
        when (kind) {
            0 -> {
                val context = (target as FragmentSettings).context ?: return
                if (rating >= 4) {
                    AnalyticsLogger.openRatingPage(context)
                    return
                }
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("message/rfc822")
                    .putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.support_email)))
                    .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.mail_title))
                try {
                    context.startActivity(Intent.createChooser(intent, null))
                } catch (e: ActivityNotFoundException) {
                    Log.e("TAG_MyTag", "openEmailApp: ", e)
                }
            }
        }
    }
}
