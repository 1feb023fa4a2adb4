/*
 * Exposes image status preview actions to the UI. Each public method launches a coroutine in
 * viewModelScope, awaits the matching use case call, and publishes the outcome through one of the
 * LiveData fields, so observers see results asynchronously after the method returns.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatusPreview.presentation.viewModel

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.domain.entities.ItemImageStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatusPreview.domain.usecases.UseCaseImageStatusPreview
import kotlinx.coroutines.launch

class ViewModelImageStatusPreview(private val useCaseImageStatusPreview: UseCaseImageStatusPreview) : ViewModel() {

    val currentStatus = MutableLiveData<ItemImageStatus>()
    val currentPage = MutableLiveData<Int>()
    val saveResult = MutableLiveData<Result<String>>()
    val galleryResult = MutableLiveData<Boolean>()
    val fileExistence = MutableLiveData<Boolean>()

    fun addImageToGallery(context: Context, fileTitle: String) {
        viewModelScope.launch {
            // Uses setValue rather than postValue, which works because viewModelScope resumes on
            // the main dispatcher after the suspending call.
            galleryResult.value = useCaseImageStatusPreview.addImageToGallery(context, fileTitle)
        }
    }

    fun isFilePresentInDirectory(fileName: String, directoryPath: String) {
        viewModelScope.launch {
            // The use case takes the directory path first and the file name second, the reverse of
            // this method's parameter order.
            fileExistence.postValue(useCaseImageStatusPreview.isFilePresentInDirectory(directoryPath, fileName))
        }
    }

    fun saveImageStatusToDownloads(
        contentResolver: ContentResolver,
        fileTitle: String,
        fileUri: Uri,
        relativePath: String
    ) {
        viewModelScope.launch {
            try {
                // The use case reports true when the image was already saved
                val isFilePresent =
                    useCaseImageStatusPreview.saveImageStatusToDownloads(relativePath, fileTitle, contentResolver, fileUri)
                // Throwing inside the try sends the already-saved case to the same catch as use
                // case errors, so both reach observers as Result.failure.
                if (isFilePresent) {
                    throw IllegalArgumentException("Image Already Saved")
                } else {
                    saveResult.postValue(Result.success("Status saved successfully!"))
                }
            } catch (e: Exception) {
                saveResult.postValue(Result.failure(e))
            }
        }
    }

}
