/*
 * Builds the media message recovery view model from a held use case, for a ViewModelProvider.
 */
package app.melnero.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.presentation.viewModel.ViewModelMediaMessageRecovery
import usecases.MediaMessageRecoveryUseCase

class MediaMessageRecoveryViewModelFactory(
    @JvmField val useCase: MediaMessageRecoveryUseCase
) : ViewModelProvider.Factory {

    /**
     * Requests for ViewModelMediaMessageRecovery or any supertype of it get a new instance built
     * on useCase; other classes go to the interface's default create.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ViewModelMediaMessageRecovery::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ViewModelMediaMessageRecovery(useCase) as T
        }
        return super.create(modelClass)
    }
}
