/*
 * Hosts the onboarding screen in a ConstraintFragmentBinding layout. It registers an empty
 * back-press handler. It also gives the base activity a status-bar colour string and an icon flag
 * chosen from the current night mode.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.appBoarding.presentation.ui

import android.content.res.Configuration
import androidx.core.content.ContextCompat
import com.dorraro.app.photo.video.status.savevideostatus.R
import app.binding.ConstraintFragmentBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseActivity
import extensions.setBackPressHandler

class AppOnBoardingActivity : BaseActivity<ConstraintFragmentBinding>(
    inflate = ConstraintFragmentBinding::inflate
) {
    override fun registerBackPress() {
        // Empty back press handler
        setBackPressHandler { }
    }
    override fun primaryStatusColor() {
        val statusColor = ContextCompat.getColor(this, R.color.light_status_navigation)
        // Masking with 0xFFFFFF drops the alpha byte, so the format always yields six hex digits;
        // for example, 0xFF1A2B3C becomes "#1A2B3C".
        statusBarColor = String.format("#%06X", 0xFFFFFF and statusColor)
        /**Setting the Status bar icons according to the theme**/
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isNightMode = currentNightMode == Configuration.UI_MODE_NIGHT_YES

        // True when the system is in light mode, false in night mode.
        isDarkModeEnabled = !isNightMode

    }
}
