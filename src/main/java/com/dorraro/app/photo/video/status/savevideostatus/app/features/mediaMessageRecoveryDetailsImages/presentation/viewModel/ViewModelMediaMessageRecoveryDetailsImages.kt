/*
 * Runs the recovered-image detail screen's actions: each call launches a coroutine in
 * viewModelScope, passes its arguments to the use case, and publishes the outcome to a LiveData
 * the screen observes. Gallery adds and file checks report a Boolean, while saves report a Result.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsImages.presentation.viewModel

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.entities.ItemRecoveryMedia
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsImages.domain.usecases.UseCaseMediaMessageRecoveryDetailsImages
import kotlinx.coroutines.launch

class ViewModelMediaMessageRecoveryDetailsImages(
    private val useCaseMediaMessageRecoveryDetailsImages: UseCaseMediaMessageRecoveryDetailsImages,

    ) : ViewModel() {
    /**
     * Holds the recovered image the screen shows.
     */
    internal val mediaLiveData: MutableLiveData<ItemRecoveryMedia> = MutableLiveData()
    /**
     * A success carries a fixed message; a failure carries either the use case's exception or the
     * "already saved" IllegalArgumentException raised below.
     */
    internal val saveResult: MutableLiveData<Result<String>> = MutableLiveData()



    val addImageResult = MutableLiveData<Boolean>()


    val fileExistsResult = MutableLiveData<Boolean>()

    fun addImageToGallery(context: Context?, imageTitle: String) {
        viewModelScope.launch {
            // Assigned with value rather than postValue because viewModelScope resumes the
            // launched block on the main thread by default.
            addImageResult.value = useCaseMediaMessageRecoveryDetailsImages.addImageToGallery(context, imageTitle)
        }
    }

    fun isFilePresentInDirectory(fileName: String, packageName: String?) {
        viewModelScope.launch {
            // postValue hands the value to the main thread later, so two quick calls can leave
            // observers seeing only the last result.
            fileExistsResult.postValue(useCaseMediaMessageRecoveryDetailsImages.isFilePresentInDirectory(fileName, packageName))
        }
    }

    fun saveMediaMessageRecoveryToPublicDirectory(
        contentResolver: ContentResolver?,
        fileName: String,
        sourceUri: Uri,
        packageName: String?,
    ) {
        viewModelScope.launch {
            try {
                val isAlreadySaved =
                    useCaseMediaMessageRecoveryDetailsImages.saveMediaMessageRecoveryToPublicDirectory(
                        contentResolver,
                        fileName,
                        sourceUri,
                        packageName,
                    )
                // The use case returns true when the file was already saved, so false counts as a
                // fresh save.
                if (!isAlreadySaved) {
                    saveResult.postValue(Result.success("Status saved successfully!"))
                } else {

                    // Thrown so the catch below posts it as a failure, on the same path as errors
                    // from the use case.
                    throw IllegalArgumentException("Image Already Saved")
                }
            } catch (e: Exception) {

                saveResult.postValue(Result.failure(e))
            }
        }
    }
}
