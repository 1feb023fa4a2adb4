/*
 * Gives a ViewModelProvider an AppGuideViewModel built around the stored guide use case. A request
 * for AppGuideViewModel or any supertype of it gets one, and any other class goes to the
 * interface's default create.
 */
package app.guide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.usecase.AppUsageGuideUseCase

/**
 * [AppGuideViewModelFactory] is used to create instances of [AppGuideViewModel]
 */
class AppGuideViewModelFactory(
    val useCaseAppGuide: AppUsageGuideUseCase
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AppGuideViewModel::class.java)) {
            return AppGuideViewModel(useCaseAppGuide) as T
        }
        return super.create(modelClass)
    }
}
