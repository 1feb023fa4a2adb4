package app.guide

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.usecase.AppUsageGuideUseCase

/**
 * [AppGuideViewModel] holds the UI state of the app usage guide.
 */
class AppGuideViewModel(
    val useCaseInAppAppUsageGuide: AppUsageGuideUseCase
) : ViewModel() {
    val currentPage = MutableLiveData(0)
    val pageLiveData = MutableLiveData<Int>()
    /**
     * Not a copy: pageChanges and pageLiveData are the same object, so observers of either see
     * every value.
     */
    val pageChanges: MutableLiveData<Int> = pageLiveData
    val finishedLiveData = MutableLiveData<Boolean>()
}
