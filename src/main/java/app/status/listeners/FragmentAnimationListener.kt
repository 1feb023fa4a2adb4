/*
 * Ties a fragment's enter or exit animation to the visibilityState flag of MainActivity's view
 * model. A showing animation (visible true) sets the flag to true only when it ends, and a hiding
 * one sets it to false as soon as it starts, so the flag is true only once the fragment has fully
 * appeared.
 */
package app.status.listeners

import android.view.animation.Animation
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment

/**
 * Mode 0 serves the WAStatusesDashboardFragment and any other mode the FragmentDashboard. Either
 * must be attached to MainActivity or the cast throws.
 */
class FragmentAnimationListener constructor(
    private val visible: Boolean,
    private val fragment: BaseFragment<*>,
    private val mode: Int
) : Animation.AnimationListener {
    /**
     * Only a showing animation acts here; a hiding one changes nothing at its end, because its
     * flag was already cleared in onAnimationStart.
     */
    override fun onAnimationEnd(animation: Animation?) {
        when (mode) {
            0 -> if (visible) (fragment.activity as MainActivity).viewModel.visibilityState.value =
                true

            else -> if (visible) (fragment.activity as MainActivity).viewModel.visibilityState.value =
                true
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
        when (mode) {
            0 -> {

            }

            else -> {}
        }
    }

    /**
     * The flag is cleared at the start of the hiding animation, not at its end, so it is already
     * false while the fragment animates out.
     */
    override fun onAnimationStart(animation: Animation?) {
        when (mode) {
            0 -> if (!visible) (fragment.activity as MainActivity).viewModel.visibilityState.value =
                false

            else -> if (!visible) (fragment.activity as MainActivity).viewModel.visibilityState.value =
                false
        }
    }
}
