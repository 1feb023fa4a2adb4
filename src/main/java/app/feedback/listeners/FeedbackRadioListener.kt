package app.feedback.listeners

import android.widget.RadioGroup
import app.binding.RadioFormBinding
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.feedback.presentation.ui.FragmentFeedback

class FeedbackRadioListener(val fragment: FragmentFeedback) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedid: Int) {
        // Throws if the fragment has no binding or its binding is not a RadioFormBinding, so this
        // may only run while the form view exists.
        val binding = fragment.binding!! as RadioFormBinding
        when (checkedid) {
            binding.radioOne.id -> {

            }

            binding.radioTwo.id -> {

            }

            binding.radioThree.id -> {

            }

            binding.radioFour.id -> {

            }

            binding.radioFive.id -> {

            }
        }
    }

}
