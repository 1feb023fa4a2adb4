/*
 * Runs the audio use case's presence check and public-directory save in viewModelScope coroutines
 * and publishes their outcomes through LiveData for observers. The check posts a Boolean to
 * filePresentLiveData, and the save posts a Result to saveResultLiveData. The two calls share no
 * state, so they can be made in any order.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsAudios.presentation.viewModel

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.entities.ItemRecoveryMedia
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsAudios.domain.usecases.MediaMessageRecoveryDetailsAudiosUseCase
import kotlinx.coroutines.launch

class ViewModelMediaMessageRecoveryDetailsAudios(
    private val useCaseMediaMessageRecoveryDetailsAudios: MediaMessageRecoveryDetailsAudiosUseCase,
) : ViewModel() {

    val fileLiveData = MutableLiveData<ItemRecoveryMedia>()
    val filePresentLiveData = MutableLiveData<Boolean>()
    val saveResultLiveData = MutableLiveData<Result<String>>()

    /**
     * The answer arrives asynchronously via postValue. If several checks finish before the main
     * thread dispatches, observers may see only the last value.
     */
    fun isFilePresentInDirectory(fileName: String, folderName: String?) {
        viewModelScope.launch {
            val isPresent = useCaseMediaMessageRecoveryDetailsAudios.isFilePresentInDirectory(fileName, folderName)
            filePresentLiveData.postValue(isPresent)
        }
    }

    /**
     * The nullable contentResolver and folderName are handed to the use case unchanged.
     */
    fun saveMediaMessageRecoveryToPublicDirectory(
        contentResolver: ContentResolver?,
        fileTitle: String,
        fileUri: Uri,
        folderName: String?,
    ) {
        viewModelScope.launch {
            try {
                val isAlreadySaved = useCaseMediaMessageRecoveryDetailsAudios.saveMediaMessageRecoveryToPublicDirectory(
                    contentResolver,
                    fileTitle,
                    fileUri,
                    folderName
                )
                // A true result from the save is turned into a failure, so the observer gets the
                // "Audio Already Saved" message through the catch below instead of the success
                // text.
                if (isAlreadySaved) throw IllegalArgumentException("Audio Already Saved")

                // This is reached only when the use case returned false without throwing.
                saveResultLiveData.postValue(Result.success("Audio saved successfully!"))
            } catch (e: Exception) {
                // Any exception the use case throws lands here too, so observers tell outcomes
                // apart by isFailure and the exception message.
                saveResultLiveData.postValue(Result.failure(e))
            }
        }
    }

}
