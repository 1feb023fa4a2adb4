package factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsVideos.domain.usecases.UseCaseMediaMessageRecoveryDetailsVideos
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsVideos.presentation.viewModel.ViewModelMediaMessageRecoveryDetailsVideos

/** Builds the recovered-video screen's view model with its use case. */
class ViewModelFactoryMediaMessageRecoveryDetailsVideos(
    private val useCase: UseCaseMediaMessageRecoveryDetailsVideos
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches the view model's class or any supertype of it, ViewModel included.
        if (modelClass.isAssignableFrom(ViewModelMediaMessageRecoveryDetailsVideos::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ViewModelMediaMessageRecoveryDetailsVideos(useCase) as T
        }
        // Any other class goes to the interface's default create, which throws.
        return super.create(modelClass)
    }
}
