/*
 * Builds the audio recovery details ViewModel by passing it the use case supplied when the factory
 * is constructed.
 */
package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsAudios.domain.usecases.MediaMessageRecoveryDetailsAudiosUseCase
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsAudios.presentation.viewModel.ViewModelMediaMessageRecoveryDetailsAudios

class RecoveryAudiosViewModelFactory(val useCaseMediaMessageRecoveryDetailsAudios: MediaMessageRecoveryDetailsAudiosUseCase) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is also true when a supertype of this ViewModel is requested, so this
        // ViewModel is returned for that too; any other class goes to the default create.
        if (modelClass.isAssignableFrom(ViewModelMediaMessageRecoveryDetailsAudios::class.java)) {
            // The cast can't fail, since the check above ensures the new object is an instance of
            // modelClass.
            @Suppress("UNCHECKED_CAST")
            return ViewModelMediaMessageRecoveryDetailsAudios(useCaseMediaMessageRecoveryDetailsAudios) as T
        }
        return super.create(modelClass)
    }
}
