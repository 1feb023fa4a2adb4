/*
 * Gives a ViewModelProvider a way to build ViewModelImageStatusPreview with the image preview's
 * use case, which the view model takes in its constructor.
 */
package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatusPreview.domain.usecases.UseCaseImageStatusPreview
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatusPreview.presentation.viewModel.ViewModelImageStatusPreview

class ImageStatusPreviewViewModelFactory(val useCase: UseCaseImageStatusPreview) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for the class or any supertype of it passes, which makes the unchecked cast
        // hold.
        if (modelClass.isAssignableFrom(ViewModelImageStatusPreview::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ViewModelImageStatusPreview(useCase) as T
        }
        // Anything else is left to the interface's default create.
        return super.create(modelClass)
    }
}
