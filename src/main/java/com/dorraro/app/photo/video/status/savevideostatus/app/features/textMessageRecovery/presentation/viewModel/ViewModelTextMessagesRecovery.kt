package com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.presentation.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.entities.ItemTextChat
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.usecases.UseCaseTextMessagesRecovery
import kotlinx.coroutines.launch

class ViewModelTextMessagesRecovery(
    private val useCaseTextMessagesRecovery: UseCaseTextMessagesRecovery
) : ViewModel() {

    /**
     * Holds the latest chat list. It stays empty until the first emission arrives from the use
     * case.
     */
    val textChats = MutableLiveData<List<ItemTextChat>>()

    init {
        viewModelScope.launch {
            // observeForever is never removed, so the observer outlives this ViewModel and keeps
            // it reachable after onCleared. postValue lets the callback run on any thread.
            useCaseTextMessagesRecovery.fetchTextChatList().observeForever { data ->
                textChats.postValue(data)
            }
        }
    }
}
