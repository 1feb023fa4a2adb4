/*
 * Sets viewModel.interAdLoading to true, first waiting a fixed 2000 ms only when the constructor's
 * interAdLoading flag is true; otherwise the write happens at once.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.entrance.presentation.viewModel

import kotlinx.coroutines.delay

internal class SetInterAdLoadingAction(
    private val interAdLoading: Boolean,
    private val viewModel: ViewModelEntrance
) {
    suspend operator fun invoke() {
        if (interAdLoading) {
            delay(2000L)
        }
        if (viewModel.interAdLoading.value != true) {
            viewModel.interAdLoading.value = true
        }
    }
}
