/*
 * Holds the list of recovered media items for a screen. fetchData and refreshData each start an IO
 * coroutine in viewModelScope, load every file through the use case and post the list to
 * _mediaLiveData, which observers read through mediaLiveData.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.presentation.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.entities.ItemRecoveryMedia
import usecases.MediaMessageRecoveryUseCase

class ViewModelMediaMessageRecovery(
    private val useCaseMediaMessageRecovery: MediaMessageRecoveryUseCase
) : ViewModel() {

    private val _mediaLiveData = MutableLiveData<List<ItemRecoveryMedia>>()
    val mediaLiveData: MutableLiveData<List<ItemRecoveryMedia>> get() = _mediaLiveData

    fun fetchData(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val loadedFiles = useCaseMediaMessageRecovery.loadAllFiles(context)
            // postValue is used because this runs off the main thread, and observers get the list
            // later on the main thread.
            _mediaLiveData.postValue(loadedFiles)
        }
    }

    // Reloads the data after a short delay
    fun refreshData(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // The one-second wait comes before the load. Overlapping calls are not cancelled, so
            // each one loads and posts its own list.
            delay(1000)
            val loadedFiles = useCaseMediaMessageRecovery.loadAllFiles(context)
            _mediaLiveData.postValue(loadedFiles)
        }
    }

}
