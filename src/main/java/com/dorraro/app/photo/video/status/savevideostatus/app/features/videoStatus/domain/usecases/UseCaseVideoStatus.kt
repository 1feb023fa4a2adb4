package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.usecases

import android.content.ContentResolver
import android.os.Build
import androidx.documentfile.provider.DocumentFile
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.data.repository.RepositoryVideoStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.entities.ItemVideoStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UseCaseVideoStatus(private val repositoryVideoStatus: RepositoryVideoStatus) {
    /**
     * From API 30 (R) up, the repository gets the request. Below that, the request is ignored and
     * only the ContentResolver is used. The folders are read on the IO dispatcher.
     */
    suspend operator fun invoke(request: DocumentFile?, contentResolver: ContentResolver): List<ItemVideoStatus> =
        withContext(Dispatchers.IO) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            repositoryVideoStatus.getWAStatusesVideos(
                request,
                contentResolver = contentResolver
            )
        } else {
            repositoryVideoStatus.getWAStatusesVideosBelow29(
                contentResolver = contentResolver
            )
        }
        }

}
