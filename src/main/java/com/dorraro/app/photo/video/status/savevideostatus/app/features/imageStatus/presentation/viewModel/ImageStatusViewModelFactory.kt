/*
 * ViewModelProvider calls create only when its store holds no instance for the key, so the same
 * ViewModel outlives configuration changes.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.domain.usecases.UseCaseImageStatus

/** Builds [ViewModelImageStatus] around the given use case. */
class ImageStatusViewModelFactory(private val useCaseImageStatus: UseCaseImageStatus) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so request only ViewModelImageStatus from this factory.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ViewModelImageStatus(useCaseImageStatus) as T
}
