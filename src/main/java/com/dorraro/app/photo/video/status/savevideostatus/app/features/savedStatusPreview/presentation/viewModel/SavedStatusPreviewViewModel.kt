/*
 * Holds the saved-status preview's state in LiveData and runs deletes in viewModelScope, reporting
 * each outcome through deleteResult as a success message or a failure.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.presentation.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.domain.entities.ItemSavedStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.domain.usecases.UseCaseSavedStatusPreview
import kotlinx.coroutines.launch

class SavedStatusPreviewViewModel(private val useCaseSavedStatusPreview: UseCaseSavedStatusPreview) : ViewModel() {

    val currentStatus = MutableLiveData<ItemSavedStatus>()
    val currentPage = MutableLiveData<Int>()
    /**
     * LiveData keeps the last result, so an observer that attaches later receives it again.
     */
    val deleteResult = MutableLiveData<Result<String>>()

    fun deleteSavedStatusFromDownloads(folderName: String, fileTitle: String) {
        // viewModelScope cancels the delete when the ViewModel is cleared, and it resumes on the
        // main thread, where setting value is allowed.
        viewModelScope.launch {
            val deleted = useCaseSavedStatusPreview.deleteImageStatusFromDownloads(
                folderName, fileTitle
            )
            // A file that is gone or could not be deleted reaches observers as a failure.
            deleteResult.value = if (deleted) Result.success("Status Deleted")
            else Result.failure(IllegalStateException("Can't Delete Status"))
        }
    }
}
