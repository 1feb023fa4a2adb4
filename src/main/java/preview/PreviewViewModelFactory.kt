/*
 * Builds SavedStatusPreviewViewModel around the use case passed in, so a ViewModelProvider can
 * create a view model that has no no-argument constructor.
 */
package preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.domain.usecases.UseCaseSavedStatusPreview
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.presentation.viewModel.SavedStatusPreviewViewModel

class PreviewViewModelFactory(val useCase: UseCaseSavedStatusPreview) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is also true for a supertype, so a request for ViewModel itself yields
        // a SavedStatusPreviewViewModel.
        if (modelClass.isAssignableFrom(SavedStatusPreviewViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SavedStatusPreviewViewModel(useCase) as T
        }
        // Any other class goes to the Factory interface's default create.
        return super.create(modelClass)
    }
}
