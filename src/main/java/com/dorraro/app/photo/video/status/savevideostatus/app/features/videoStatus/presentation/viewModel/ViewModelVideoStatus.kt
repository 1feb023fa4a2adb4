/*
 * Runs the video-status use case in the view model's coroutine scope and publishes the returned
 * list through LiveData, so observers of videoStatuses get the list once the asynchronous load
 * ends.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.presentation.viewModel

import android.content.ContentResolver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.documentfile.provider.DocumentFile
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.entities.ItemVideoStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.usecases.UseCaseVideoStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.presentation.adapter.VideoStatusAdapter
import kotlinx.coroutines.launch

/**
 * Exposes the status list loaded by fetchWAVideoStatus; adapter is the list's adapter, which
 * each new view of the tab sets.
 */
class ViewModelVideoStatus(private val useCaseVideoStatus: UseCaseVideoStatus) : ViewModel() {

    val videoStatuses = MutableLiveData<List<ItemVideoStatus>>()

    var adapter: VideoStatusAdapter? = null

    fun fetchWAVideoStatus(requestObject: DocumentFile?, resolver: ContentResolver) {
        viewModelScope.launch {
            // The load runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
            val statuses = useCaseVideoStatus(requestObject, resolver)
            // postValue is allowed from any thread; if several values are posted before the main
            // thread runs, observers see only the last one.
            videoStatuses.postValue(statuses)
        }
    }
}
