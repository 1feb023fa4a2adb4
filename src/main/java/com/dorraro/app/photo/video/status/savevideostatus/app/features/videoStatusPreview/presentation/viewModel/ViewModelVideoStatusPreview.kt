/*
 * Holds the video preview screen's state as LiveData and passes gallery, file-check and save
 * requests to the preview use case. Each request runs in viewModelScope, so it is cancelled when
 * the ViewModel is cleared, and its outcome goes to its own LiveData for the UI to observe.
 * currentStatus and currentPage are exposed but never written in this class.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.presentation.viewModel

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.entities.ItemVideoStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.domain.usecases.UseCaseVideoStatusPreview
import kotlinx.coroutines.launch

class ViewModelVideoStatusPreview(val useCaseVideoStatusPreview: UseCaseVideoStatusPreview) : ViewModel() {

    val currentStatus = MutableLiveData<ItemVideoStatus>()

    /**
     * Carries either a success message or the exception from a save attempt, so observers read the
     * text or the error from one value.
     */
    val saveResult = MutableLiveData<Result<String>>()
    val addToGalleryResult = MutableLiveData<Boolean>()
    val filePresentResult = MutableLiveData<Boolean>()
    val currentPage = MutableLiveData<Int>()

    fun addVideoToGallery(context: Context, fileTitle: String) {
        viewModelScope.launch {
            // Assigning value directly is allowed here because viewModelScope runs on the main
            // dispatcher.
            addToGalleryResult.value = useCaseVideoStatusPreview.addVideoToGallery(context, fileTitle)
        }
    }

    fun isFilePresentInDirectory(context: Context, fileName: String, folderPath: String) {
        viewModelScope.launch {
            val isFilePresent = useCaseVideoStatusPreview.isFilePresentInDirectory(fileName, folderPath)
            filePresentResult.postValue(isFilePresent)
        }
    }

    fun saveVideoStatusToDownloads(
        context: Context,
        contentResolver: ContentResolver,
        fileTitle: String,
        fileUri: Uri,
        folderName: String
    ) {
        viewModelScope.launch {
            try {
                val isVideoSaved = useCaseVideoStatusPreview.saveVideoStatusToDownloads(
                    contentResolver,
                    fileTitle,
                    fileUri,
                    folderName
                )
                // A true return from the use case becomes an IllegalArgumentException reported as
                // a failure, and only false yields the success message.
                if (isVideoSaved) {
                    throw IllegalArgumentException("Video Already Saved")
                } else {
                    saveResult.postValue(Result.success("Status saved successfully!"))
                }
            } catch (e: Exception) {
                // Every exception, whether thrown above or by the use case, ends up as
                // Result.failure, so the caller only sees errors through saveResult.
                saveResult.postValue(Result.failure(e))
            }

        }
    }
}
