/*
 * Routes a star rating from the dialog's bar. A rating of 4 or more calls
 * AnalyticsLogger.openRatingPage. A lower rating opens a chooser for a feedback email addressed to
 * the support string resource, with the mail_title string as its subject.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.settings.presentation.ui.dialogs

import analytics.AnalyticsLogger
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import com.dorraro.app.photo.video.status.savevideostatus.R
import app.binding.RatingBarBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseDialogFragment

class DialogFragmentRateUs :
    BaseDialogFragment<RatingBarBinding>(RatingBarBinding::inflate) {
    /** A rating chosen on the bar is submitted at once. */
    override fun initClickableViews() {
        binding.ratingBar.setOnRatingBarChangeListener { _, _, _ -> submitRating() }
    }

    fun submitRating() {
        // The threshold is inclusive: 4.0 goes to the rating page, while 3.5 goes to the email
        // chooser.
        if (binding.ratingBar.rating >= 4) {
            AnalyticsLogger.openRatingPage(context)
        } else {
            // Copying the fragment's context into a local val lets the compiler smart-cast it to
            // non-null inside the check below.
            val context = context
            val emailTo = AnalyticsLogger.getStringRes(context, R.string.support_email)
            if(context != null){

                val subjectText=AnalyticsLogger.getStringRes(context, R.string.mail_title)
                val intent = Intent(Intent.ACTION_SEND)
                // The message/rfc822 type limits the chooser to apps that handle mail.
                intent.type = "message/rfc822"
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailTo))
                intent.putExtra(Intent.EXTRA_SUBJECT, subjectText)
                intent.putExtra(Intent.EXTRA_TEXT, "Feedback...")

                try {
                    context.startActivity(Intent.createChooser(intent, "Send mail..."))
                } catch (e: ActivityNotFoundException) {
                    Log.e("TAG_MyTag", "openEmailApp: ",e )
                }
            }
        }
    }

}
