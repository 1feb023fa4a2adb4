package factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.usecases.UseCaseTextMessagesRecovery
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.presentation.viewModel.ViewModelTextMessagesRecovery

/**
 * Builds ViewModelTextMessagesRecovery with its use case.
 */
class ViewModelFactoryTextMessagesRecovery(
    private val useCase: UseCaseTextMessagesRecovery
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ViewModelTextMessagesRecovery::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ViewModelTextMessagesRecovery(useCase) as T
        }
        // Any other class goes to the default create, which throws.
        return super.create(modelClass)
    }
}
