package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsImages.domain.usecases

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the text after the last '%', so "a%2Fb%2Fphoto.jpg" becomes "2Fphoto.jpg".
 */
suspend fun UseCaseMediaMessageRecoveryDetailsImages.getStringAfterLastPercent(path: String): String = withContext(Dispatchers.IO) {
    val lastIndex = path.lastIndexOf('%')

    // A path with no '%', or one ending in '%' such as "abc%", is returned unchanged.
    if (lastIndex != -1 && lastIndex < path.length - 1) {
        path.substring(lastIndex + 1) // Get the substring after the %
    } else {
        path // Return the original string if no % is found or it's at the end
    }
}
