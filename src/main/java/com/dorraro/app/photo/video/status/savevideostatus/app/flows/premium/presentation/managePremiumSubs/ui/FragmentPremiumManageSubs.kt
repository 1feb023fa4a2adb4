package com.dorraro.app.photo.video.status.savevideostatus.app.flows.premium.presentation.managePremiumSubs.ui

import extensions.closeScreen
import utils.AnalyticsLogger
import com.dorraro.app.photo.video.status.savevideostatus.databinding.FragmentPremiumManageSubsBinding
import androidx.work.B_2
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment

/**
 * Screen for managing an existing premium subscription; every button either leaves the screen or
 * opens the subscriptions page.
 */
class FragmentPremiumManageSubs :
	BaseFragment<FragmentPremiumManageSubsBinding>(FragmentPremiumManageSubsBinding::inflate) {

	override fun initClickAbleViews() {
		// The activity may already be gone when the click arrives, so closing is skipped rather
		// than failing.
		B_2.V(binding.closeButton) {
			activity?.closeScreen()
		}
		B_2.V(binding.manageButton) { AnalyticsLogger.openSubscriptions(context) }
		B_2.V(binding.cancelButton) { AnalyticsLogger.openSubscriptions(context) }
		// Restore only closes the screen here; nothing is restored in this handler.
		B_2.V(binding.restoreButton) {
			activity?.closeScreen()
		}
	}
}
