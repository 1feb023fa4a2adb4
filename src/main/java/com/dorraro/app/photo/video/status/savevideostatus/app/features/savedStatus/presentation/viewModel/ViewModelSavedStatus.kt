/*
 * Holds the saved-status list for its screen. fetchSavedStatusList starts a coroutine tied to this
 * ViewModel, gets the list from the use case with the given context, and posts it to savedStatuses
 * for observers. The adapter is only stored here, never read.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.presentation.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.savedstatus.ui.SavedStatusAdapter
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.domain.entities.ItemSavedStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.domain.usecases.UseCaseSavedStatus
import kotlinx.coroutines.launch

class ViewModelSavedStatus(
    private val useCaseSavedStatus: UseCaseSavedStatus
) : ViewModel() {

    /** The list's adapter; each new view of the tab sets its own. */
    var adapter: SavedStatusAdapter? = null
    val savedStatuses: MutableLiveData<ArrayList<ItemSavedStatus>> = MutableLiveData()

    fun fetchSavedStatusList(context: Context) {
        viewModelScope.launch {
            val list = useCaseSavedStatus.fetchSavedStatusList(context)
            // postValue hands the list to the main thread later, so observers only see it after
            // this coroutine returns from the use case.
            savedStatuses.postValue(list)
        }
    }
}
