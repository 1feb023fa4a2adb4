package com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.presentation.viewModel

import android.content.ContentResolver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.domain.usecases.UseCaseImageStatus
import kotlinx.coroutines.launch
import repository.ImageStatusRepository
import request.ImageStatusRequest

/**
 * Loads image statuses through the use case and publishes them to the images LiveData.
 */
class ViewModelImageStatus(private val useCaseImageStatus: UseCaseImageStatus): ViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var statusRepository: ImageStatusRepository

    val images = MutableLiveData<List<ImageStatusItemBinding>>()

    fun fetchWAImageStatus(
        request: ImageStatusRequest,
        resolver: ContentResolver
    ) {
        viewModelScope.launch {
            val statuses = useCaseImageStatus(request, resolver)
            // postValue can be called from any thread; observers get the list later, on the main
            // thread.
            images.postValue(statuses)
        }
    }
}
