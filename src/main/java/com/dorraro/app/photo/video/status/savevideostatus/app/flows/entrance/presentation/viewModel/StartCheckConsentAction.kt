/*
 * After delayMillis, calls requestConsent only when consentState is exactly false; a null or true
 * state skips the request.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.entrance.presentation.viewModel

import kotlinx.coroutines.delay

internal class StartCheckConsentAction(
    private val delayMillis: Long,
    private val viewModel: ViewModelEntrance
) {
    suspend operator fun invoke() {
        delay(delayMillis)
        if (viewModel.consentState.value == false) {
            viewModel.requestConsent()
        }
    }
}
