/*
 * Forwards the fetch straight to RepositorySavedStatus and returns its list unchanged. Being a
 * suspend function, it must be called from a coroutine, and the repository itself moves the file
 * scan onto the IO dispatcher.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.domain.usecases

import android.content.Context
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.data.repository.RepositorySavedStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.domain.entities.ItemSavedStatus

class UseCaseSavedStatus(
    private val repositorySavedStatus: RepositorySavedStatus
) {

    suspend fun fetchSavedStatusList(context: Context):ArrayList<ItemSavedStatus> {

        return repositorySavedStatus.getFilesFromDirectory(context)

    }

}
