/*
 * Collects a feedback reason and free text and hands them to the Gmail app as a prepared mail.
 * setupViews gives the text watcher and the radio listener this fragment itself, so they work on
 * its state such as reason. On submit it builds a send intent from the reason and the typed text,
 * pops navigation and then starts the mail app. It also makes the layout's toolbar the action bar
 * and wires back handling to it and to a menu provider.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.feedback.presentation.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import extensions.onClick
import analytics.AnalyticsLogger
import com.dorraro.app.photo.video.status.savevideostatus.R
import app.binding.RadioFormBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.isCurrentDestination
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.popUpTo
import app.ui.handlers.BackClickListener
import app.ui.handlers.BackPressHandler
import app.feedback.listeners.FeedbackRadioListener
import app.feedback.listeners.FeedbackTextWatcher

class FragmentFeedback : BaseFragment<RadioFormBinding>(RadioFormBinding::inflate) {

    /** The label of the chosen reason, set by [FeedbackRadioListener]; it heads the mail's text. */
    var reason: String? = null

    override fun setupViews() {
        binding.inputText.addTextChangedListener(FeedbackTextWatcher(this))

        binding.radioGroup.setOnCheckedChangeListener(FeedbackRadioListener(this))
        binding.submitButton.onClick {
            // With no attached context the click does nothing.
            context?.let { ctx ->
                val gmail = arrayOf(AnalyticsLogger.getString(ctx, R.string.mail_id))
                val feedback = binding.inputText.text.toString()
                val subject = AnalyticsLogger.getString(ctx, R.string.app_feedback)

                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "message/rfc822"
                    putExtra(Intent.EXTRA_EMAIL, gmail)
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    // listOfNotNull drops a null reason, so reason "Ads" with text "slow" gives
                    // "Ads\n\nslow", and no reason gives just "slow"; empty typed text is still
                    // kept, giving "Ads\n\n".
                    putExtra(Intent.EXTRA_TEXT, listOfNotNull(reason, feedback).joinToString("\n\n"))
                    // Limiting the intent to one package means startActivity throws
                    // ActivityNotFoundException when that app is absent, which the catch below
                    // logs.
                    setPackage("com.google.android.gm")
                }

                // Navigation is popped before the activity starts, so the pop has already happened
                // even when starting the mail app fails.
                try {
                    if (isCurrentDestination(R.id.fragmentFeedback)) {
                        popUpTo(R.id.fragmentFeedback)
                    } else {
                        popUpTo(R.id.fragmentFeedback)
                    }
                    ctx.startActivity(intent)

                } catch (e: ActivityNotFoundException) {
                    Log.e("TAG_MyTag", "openEmailApp: ", e)
                }
            }
        }

        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this, 1))
        // Passing viewLifecycleOwner removes the menu provider again when the fragment's view is
        // destroyed.
        requireActivity().addMenuProvider(BackPressHandler(1), viewLifecycleOwner)
    }
}
