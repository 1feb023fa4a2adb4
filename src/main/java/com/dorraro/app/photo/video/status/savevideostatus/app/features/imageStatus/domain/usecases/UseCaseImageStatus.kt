/*
 * Picks which repository call loads the image statuses by the device's API level and returns that
 * call's result as is. The folder argument is used only on API 30 and up, so callers below that
 * may pass null.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.domain.usecases

import android.content.ContentResolver
import android.os.Build
import androidx.documentfile.provider.DocumentFile
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.data.repository.ImageStatusRepository

class UseCaseImageStatus(private  val repositoryImageStatus: ImageStatusRepository) {
    // From Android 11 on the statuses are read through the granted folder, below through the resolver alone
    suspend operator fun invoke(waImageStatusRequest: DocumentFile?, contentResolver: ContentResolver)  =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            repositoryImageStatus.getWAStatusesImages(waImageStatusRequest,contentResolver)
        } else {
            repositoryImageStatus.getWAStatusesImagesBelow29(contentResolver)
        }
}
