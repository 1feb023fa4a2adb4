package app.status.listeners

import android.view.animation.Animation
import com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.ui.WAStatusesDashboardFragment
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.presentation.ui.FragmentDashboard
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment

/**
 * Mode 0 expects a WAStatusesDashboardFragment and any other mode a FragmentDashboard. Either must
 * be attached to MainActivity or the casts throw.
 */
class FragmentAnimationListener constructor(
    private val visible: Boolean,
    private val fragment: BaseFragment,
    private val mode: Int
) : Animation.AnimationListener {
    /**
     * Showing waits for the end, so visibilityState becomes true only after the animation
     * finishes.
     */
    override fun onAnimationEnd(animation: Animation?) {
        when (mode) {
            0 -> if (visible) ((fragment as WAStatusesDashboardFragment).activity as MainActivity).viewModel.visibilityState.value =
                true

            else -> if (visible) ((fragment as FragmentDashboard).activity as MainActivity).viewModel.visibilityState.value =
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
     * Hiding happens at the start, so visibilityState becomes false before the animation runs.
     */
    override fun onAnimationStart(animation: Animation?) {
        when (mode) {
            0 -> if (!visible) ((fragment as WAStatusesDashboardFragment).activity as MainActivity).viewModel.visibilityState.value =
                false

            else -> if (!visible) ((fragment as FragmentDashboard).activity as MainActivity).viewModel.visibilityState.value =
                false
        }
    }
}
