/*
 * Keeps two plan radio buttons exclusive and records the chosen plan. Each change sets the sibling
 * radio to the opposite state and writes the plan's productId and planId into the fragment. It
 * then restyles both cards: the chosen one gets the selected background and stroke, and the other
 * gets a white background and the unselected stroke. owner must be a FragmentAppPremium whose
 * binding is a CardRadioGuideBinding, or the casts throw ClassCastException.
 */
package app.premium.ui

import android.widget.CompoundButton
import app.binding.CardRadioGuideBinding
import androidx.core.content.ContextCompat
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.premium.presentation.appPremium.ui.FragmentAppPremium

/**
 * kind 0 handles the first plan radio and kind 1 the second.
 */
class PlanCheckedListener(
    private val owner: Any,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {


    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Any kind other than 0 or 1 does nothing.
        when (kind) {
            0 -> {
                val fragment = owner as FragmentAppPremium
                with(fragment.binding as CardRadioGuideBinding) {
                    // Example: checking the first radio unchecks the second. The second's
                    // listener, if it is a kind 1 instance, then sees false and sets firstRadio to
                    // true. That is already its state, so no further callback fires.
                    secondRadio.isChecked = !isChecked
                    // The ids and colours below are set whatever the value of isChecked.
                    fragment.productId = "product_id_monthly"
                    fragment.planId = "plan-id-monthly"
                    with(fragment) {
                        var myColor = ContextCompat.getColor(
                            requireContext(),
                            R.color.selected_background_color
                        )
                        firstCard.setCardBackgroundColor(myColor)
                        myColor = ContextCompat.getColor(requireContext(), R.color.selected_stroke_color)
                        firstCard.setStrokeColor(myColor)
                        myColor = ContextCompat.getColor(requireContext(), android.R.color.white)
                        secondCard.setCardBackgroundColor(myColor)
                        myColor = ContextCompat.getColor(requireContext(), R.color.unselected_stroke_color)
                        secondCard.setStrokeColor(myColor)
                    }

                }
            }

            1 -> {
                val fragment = owner as FragmentAppPremium
                with(fragment.binding as CardRadioGuideBinding) {
                    // Mirror of kind 0 with the cards swapped and the yearly ids.
                    firstRadio.isChecked = !isChecked
                    fragment.productId = "product_id_yearly"
                    fragment.planId = "plan-id-yearly"
                    with(fragment) {
                        var myColor = ContextCompat.getColor(requireContext(), android.R.color.white)
                        firstCard.setCardBackgroundColor(myColor)
                        myColor = ContextCompat.getColor(requireContext(), R.color.selected_background_color)
                        secondCard.setCardBackgroundColor(myColor)
                        myColor = ContextCompat.getColor(requireContext(), R.color.selected_stroke_color)
                        secondCard.setStrokeColor(myColor)
                        myColor = ContextCompat.getColor(requireContext(), R.color.unselected_stroke_color)
                        firstCard.setStrokeColor(myColor)
                    }

                }
            }

        }
    }
}
