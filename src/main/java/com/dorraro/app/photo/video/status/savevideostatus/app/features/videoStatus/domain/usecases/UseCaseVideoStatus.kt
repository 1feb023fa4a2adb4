package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.usecases

import A0.c_2
import android.content.ContentResolver
import android.os.Build
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.data.repository.RepositoryVideoStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.entities.ItemVideoStatus

class UseCaseVideoStatus(private val repositoryVideoStatus: RepositoryVideoStatus) {
    /**
     * From API 30 (R) up, the repository gets the request. Below that, the request is ignored and
     * only the ContentResolver is used.
     */
    suspend fun fetchWAVideoStatus(request: c_2?, contentResolver: ContentResolver): List<ItemVideoStatus> =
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
