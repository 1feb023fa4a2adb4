/*
 * Builds the chat screen's ViewModelTextMessagesRecoveryDetails with the use case passed in, so a
 * ViewModelProvider can make a view model whose constructor takes an argument.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecoveryDetails.domain.usecases.UseCaseTextMessagesRecoveryDetails
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecoveryDetails.presentation.viewModel.ViewModelTextMessagesRecoveryDetails

/** Builds the chat screen's view model with its use case. */
class RecoveryDetailsViewModelFactory(
    private val useCase: UseCaseTextMessagesRecoveryDetails
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches the class itself and any supertype, so the cast below holds for every request
        // that passes.
        if (modelClass.isAssignableFrom(ViewModelTextMessagesRecoveryDetails::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ViewModelTextMessagesRecoveryDetails(useCase) as T
        }
        // Requests for any other view model go to the Factory interface's default create.
        return super.create(modelClass)
    }
}
