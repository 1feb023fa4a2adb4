package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.usecases.UseCaseVideoStatus

/** Builds the activity's shared [ViewModelVideoStatus] around the given use case. */
class VideoStatusViewModelFactory(private val useCaseVideoStatus: UseCaseVideoStatus) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ViewModelVideoStatus(useCaseVideoStatus) as T
}
