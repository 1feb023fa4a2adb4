package usecases

import android.content.Context
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.data.repository.RepositoryMediaMessageRecovery

/**
 * The recovered media, newest first, as the repository reads them from the app's recovered folder.
 */
class MediaMessageRecoveryUseCase(private val repository: RepositoryMediaMessageRecovery) {
    /**
     * This suspends, so call it from a coroutine; the repository decides the list and its order.
     */
    suspend fun loadAllFiles(context: Context) = repository.getFilesFromDirectory(context)
}
