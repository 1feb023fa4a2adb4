/*
 * Fragment that wires four buttons: close and restore both close the host activity, while manage
 * and cancel both pass the context to AnalyticsLogger.openSubscriptions.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.premium.presentation.managePremiumSubs.ui

import extensions.closeScreen
import analytics.AnalyticsLogger
import app.binding.FragmentPremiumManageSubsBinding
import extensions.onClick
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment

class FragmentPremiumManageSubs :
	BaseFragment<FragmentPremiumManageSubsBinding>(FragmentPremiumManageSubsBinding::inflate) {

	override fun initClickAbleViews() {
		binding.closeButton.onClick {
			// If the fragment is detached, activity is null and the tap does nothing.
			activity?.closeScreen()
		}
		binding.manageButton.onClick { AnalyticsLogger.openSubscriptions(context) }
		binding.cancelButton.onClick { AnalyticsLogger.openSubscriptions(context) }
		binding.restoreButton.onClick {
			activity?.closeScreen()
		}
	}
}
