/*
 * Loads image statuses for a view: fetchWAImageStatus runs the use case in the ViewModel's
 * coroutine scope and publishes the resulting list through the images LiveData, which observers
 * read.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.presentation.viewModel

import android.content.ContentResolver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.domain.usecases.UseCaseImageStatus
import androidx.documentfile.provider.DocumentFile
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.domain.entities.ItemImageStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.presentation.adapter.ImageStatusAdapter
import kotlinx.coroutines.launch

class ViewModelImageStatus(private val useCaseImageStatus: UseCaseImageStatus): ViewModel() {

    /** The list's adapter; each new view of the tab sets its own. */
    var adapter: ImageStatusAdapter? = null

    /**
     * Holds no value until the first fetch completes, and afterwards holds the latest list.
     */
    val images = MutableLiveData<List<ItemImageStatus>>()

    fun fetchWAImageStatus(
        request: DocumentFile?,
        resolver: ContentResolver
    ) {
        viewModelScope.launch {
            val statuses = useCaseImageStatus(request, resolver)
            // postValue hands the list to observers on the main thread, and a second post before
            // delivery replaces the first.
            images.postValue(statuses)
        }
    }
}
