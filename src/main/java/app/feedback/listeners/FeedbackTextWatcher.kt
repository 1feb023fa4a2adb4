/*
 * Enables the feedback fragment's submit button only while the watched text is non-empty, checking
 * again on every edit.
 */
package app.feedback.listeners

import android.text.Editable
import android.text.TextWatcher
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.feedback.presentation.ui.FragmentFeedback

class FeedbackTextWatcher(val fragment: FragmentFeedback) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val binding = fragment.binding
        // Null and empty text both disable the button, so clearing the field after typing turns it
        // off again.
        if (s.isNullOrEmpty()) {
            binding.submitButton.isEnabled = false
        } else {
            binding.submitButton.isEnabled = true
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

}
