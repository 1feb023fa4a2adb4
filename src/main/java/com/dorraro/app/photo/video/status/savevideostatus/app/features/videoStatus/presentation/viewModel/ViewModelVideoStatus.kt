package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.presentation.viewModel

import android.content.ContentResolver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.usecases.UseCaseVideoStatus
import kotlinx.coroutines.launch
import model.StatusItem
import request.ImageStatusRequest

/**
 * Exposes the status list loaded by fetchWAVideoStatus; statusStore must be assigned before it is
 * read.
 */
class ViewModelVideoStatus(private val useCaseVideoStatus: UseCaseVideoStatus) : ViewModel() {

    val videoStatuses = MutableLiveData<List<StatusItem>>()

    lateinit var statusStore: StatusItem

    fun fetchWAVideoStatus(requestObject: ImageStatusRequest, resolver: ContentResolver) {
        viewModelScope.launch {
            val statuses = useCaseVideoStatus.getWAVideoStatus(requestObject, resolver)
            // postValue is used because the coroutine result may arrive off the main thread.
            videoStatuses.postValue(statuses)
        }
    }
}
