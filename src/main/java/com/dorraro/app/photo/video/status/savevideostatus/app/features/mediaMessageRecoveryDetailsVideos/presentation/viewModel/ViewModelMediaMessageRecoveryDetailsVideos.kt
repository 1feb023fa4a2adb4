/*
 * Forwards each UI request to the use case inside a viewModelScope coroutine and publishes the
 * outcome to a LiveData that the screen observes. Each call gets its own LiveData, so observers
 * only see results of the action they triggered.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsVideos.presentation.viewModel

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.entities.ItemRecoveryMedia
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsVideos.domain.usecases.UseCaseMediaMessageRecoveryDetailsVideos
import kotlinx.coroutines.launch

class ViewModelMediaMessageRecoveryDetailsVideos(
    private val useCaseMediaMessageRecoveryDetailsVideos: UseCaseMediaMessageRecoveryDetailsVideos
) : ViewModel() {


    val mediaLiveData = MutableLiveData<ItemRecoveryMedia>()
    /**
     * Success carries a message for the user; failure carries the exception, including the
     * already-saved case.
     */
    val saveResult = MutableLiveData<Result<String>>()
    val galleryAddResult = MutableLiveData<Boolean>()
    val fileCheckResult = MutableLiveData<Boolean>()

    fun addVideoToGallery(context: Context? ,fileTitle: String) {
        viewModelScope.launch {
            val result = useCaseMediaMessageRecoveryDetailsVideos.addVideoToGallery(context, fileTitle)
            // Setting value directly works because viewModelScope launches on the main dispatcher
            // by default.
            galleryAddResult.value = result
        }
    }

    fun isFilePresentInDirectory(fileName: String, packageName: String?) {
        viewModelScope.launch {
            val result = useCaseMediaMessageRecoveryDetailsVideos.isFilePresentInDirectory(fileName, packageName)
            // postValue delivers asynchronously on the main thread, so an observer may see the
            // result a moment later.
            fileCheckResult.postValue(result)
        }
    }

    fun saveMediaMessageRecoveryToPublicDirectory(
        resolver: ContentResolver?, title: String, uri: Uri, packageName: String?
    ) {
        viewModelScope.launch {
            try {
                // true means the file was already present in the public directory
                val isSaved = useCaseMediaMessageRecoveryDetailsVideos.saveMediaMessageRecoveryToPublicDirectory(resolver, title, uri, packageName)

                // A true result becomes a failure by throwing here, so the catch below reports it
                // like any other error.
                if (isSaved) {
                    throw IllegalArgumentException("Video Already Saved")
                } else {
                    saveResult.postValue(Result.success("Video saved successfully!"))
                }

            } catch (e: Exception) {
                saveResult.postValue(Result.failure(e))
            }
        }
    }


}
