/*
 * Keeps one user's recovered text chats in a LiveData for the UI. Updates from the use case's
 * LiveData reach it through one shared observer. fetchChatByUser switches which source is
 * observed, and onCleared detaches the last source.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecoveryDetails.presentation.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.entities.ItemTextChat
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecoveryDetails.domain.usecases.UseCaseTextMessagesRecoveryDetails
import kotlinx.coroutines.launch

class ViewModelTextMessagesRecoveryDetails(private val useCaseTextMessagesRecoveryDetails: UseCaseTextMessagesRecoveryDetails) : ViewModel() {
    /**
     * Filled by chatObserver with each list that the currently observed source posts.
     */
    val chats = MutableLiveData<List<ItemTextChat>>()

    /**
     * The source observed now. It is null until the first fetch finishes, and it is kept so it can
     * be detached on the next fetch or in onCleared.
     */
    private var userChats: LiveData<List<ItemTextChat>>? = null

    private val chatObserver = Observer<List<ItemTextChat>> { chatList ->
        chats.postValue(chatList)
    }

    /**
     * Posts each update of this user's chat list into chats, and no longer the list of the user
     * fetched before. postValue lets the update come from any thread.
     */
    fun fetchChatByUser(user: String) {
        viewModelScope.launch {
            val chatLiveData = useCaseTextMessagesRecoveryDetails.fetchMessagesByUser(user)
            userChats?.removeObserver(chatObserver)
            userChats = chatLiveData
            // observeForever needs no lifecycle owner, so the observer stays attached until it is
            // removed here or in onCleared.
            chatLiveData.observeForever(chatObserver)
        }
    }

    override fun onCleared() {
        userChats?.removeObserver(chatObserver)
    }
}
