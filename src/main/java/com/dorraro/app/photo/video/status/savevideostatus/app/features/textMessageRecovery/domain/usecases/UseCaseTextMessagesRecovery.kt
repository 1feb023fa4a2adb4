package com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.usecases

import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.repository.TextMessageRecoveryRepository

class UseCaseTextMessagesRecovery(
    private val repositoryTextMessageRecovery: TextMessageRecoveryRepository
) {
    /** One entry per chat, its latest message, kept up to date as messages arrive. */
    fun fetchTextChatList() = repositoryTextMessageRecovery.fetchTextChatList()
}
