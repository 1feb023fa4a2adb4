/*
 * Suspends for delayMillis, then sets viewModel.bannerAdShowing to true unless it already holds
 * true, so a null or false value becomes true.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.entrance.presentation.viewModel

import kotlinx.coroutines.delay

internal class SetBannerAdShowingAction(
    private val delayMillis: Long,
    private val viewModel: ViewModelEntrance
) {
    suspend operator fun invoke() {
        delay(delayMillis)
        if (viewModel.bannerAdShowing.value != true) {
            viewModel.bannerAdShowing.value = true
        }
    }
}
