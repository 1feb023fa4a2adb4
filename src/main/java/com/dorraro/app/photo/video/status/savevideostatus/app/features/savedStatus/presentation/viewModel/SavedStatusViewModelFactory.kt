/*
 * ViewModelProvider calls create only when its store holds no instance for the key, so the same
 * ViewModel outlives configuration changes.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.domain.usecases.UseCaseSavedStatus

/** Builds [ViewModelSavedStatus] around the given use case. */
class SavedStatusViewModelFactory(private val useCaseSavedStatus: UseCaseSavedStatus) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so request only ViewModelSavedStatus from this factory.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ViewModelSavedStatus(useCaseSavedStatus) as T
}
