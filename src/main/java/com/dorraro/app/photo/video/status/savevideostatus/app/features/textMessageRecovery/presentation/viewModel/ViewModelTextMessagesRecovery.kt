/*
 * Loads the chat list once, in a coroutine started when the view model is built, and copies each
 * list the source emits into textChats through a forever observer. onCleared detaches that
 * observer so the source no longer holds this model.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.presentation.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.entities.ItemTextChat
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.usecases.UseCaseTextMessagesRecovery
import kotlinx.coroutines.launch

class ViewModelTextMessagesRecovery(
    private val useCaseTextMessagesRecovery: UseCaseTextMessagesRecovery
) : ViewModel() {

    /**
     * Feeds the UI; it has no value until the source emits its first list.
     */
    val textChats = MutableLiveData<List<ItemTextChat>>()

    /**
     * Kept so onCleared detaches the same instance; null until the init coroutine assigns it.
     */
    private var chatList: LiveData<List<ItemTextChat>>? = null

    /** postValue lets the callback run on any thread. */
    private val chatListObserver = Observer<List<ItemTextChat>> { data ->
        textChats.postValue(data)
    }

    init {
        viewModelScope.launch {
            // Observed until onCleared, which removes the observer again.
            chatList = useCaseTextMessagesRecovery.fetchTextChatList()
            chatList?.observeForever(chatListObserver)
        }
    }

    override fun onCleared() {
        chatList?.removeObserver(chatListObserver)
    }
}
