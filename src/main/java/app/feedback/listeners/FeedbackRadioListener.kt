/*
 * Copies the label of whichever of the five radio buttons is checked into the fragment's reason
 * field, so the fragment holds the chosen option as text.
 */
package app.feedback.listeners

import android.widget.RadioGroup
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.feedback.presentation.ui.FragmentFeedback

class FeedbackRadioListener(val fragment: FragmentFeedback) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedid: Int) {
        // Throws if the fragment has no binding, so this may only run while the form view exists.
        val binding = fragment.binding
        // Any id that matches none of the five buttons, such as -1 when the group's check is
        // cleared, leaves the previous reason unchanged.
        when (checkedid) {
            binding.radioOne.id -> fragment.reason = binding.radioOne.text.toString()

            binding.radioTwo.id -> fragment.reason = binding.radioTwo.text.toString()

            binding.radioThree.id -> fragment.reason = binding.radioThree.text.toString()

            binding.radioFour.id -> fragment.reason = binding.radioFour.text.toString()

            binding.radioFive.id -> fragment.reason = binding.radioFive.text.toString()
        }
    }

}
