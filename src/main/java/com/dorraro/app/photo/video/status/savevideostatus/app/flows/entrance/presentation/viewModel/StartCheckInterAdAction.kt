/*
 * Suspends for delayMillis, then calls viewModel.checkInterAd() with no check of the view model's
 * state.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.entrance.presentation.viewModel

import kotlinx.coroutines.delay

internal class StartCheckInterAdAction(
    private val delayMillis: Long,
    private val viewModel: ViewModelEntrance
) {
    suspend operator fun invoke() {
        delay(delayMillis)
        viewModel.checkInterAd()
    }
}
