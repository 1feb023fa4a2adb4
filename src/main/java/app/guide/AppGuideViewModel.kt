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

    /** The text of the guide's forward button: next, or start on the last page. */
    val title = MutableLiveData<String>()
    val chipSelector = ChipSelector()

    /** Moves on a page; on the last one ([totalPages] is its index) the guide is finished. */
    fun showNextPage(currentItem: Int, totalPages: Int) {
        if (currentItem < totalPages) {
            currentPage.value = currentItem + 1
        } else {
            finishedLiveData.value = true
        }
    }

    fun showPrevious(currentItem: Int) {
        if (currentItem > 0) {
            currentPage.value = currentItem - 1
        }
    }
}
