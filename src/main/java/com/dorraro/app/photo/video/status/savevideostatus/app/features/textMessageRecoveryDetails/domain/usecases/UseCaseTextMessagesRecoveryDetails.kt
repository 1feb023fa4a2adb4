/*
 * Fetches one named user's recovered messages from the text-message recovery repository, running
 * the lookup on the IO dispatcher.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecoveryDetails.domain.usecases

import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.repository.TextMessageRecoveryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UseCaseTextMessagesRecoveryDetails(
    private val repositoryTextMessageRecovery: TextMessageRecoveryRepository
) {
    /**
     * Suspends until the repository call finishes; the return type is inferred from what the
     * repository returns.
     */
    suspend fun fetchMessagesByUser(name: String) = withContext(Dispatchers.IO) {
        repositoryTextMessageRecovery.fetchMessagesByUser(name)
    }
}
