/*
 * Lets a ViewModelProvider build ViewModelVideoStatusPreview, which takes its use case in the
 * constructor, by holding that use case and passing it in on each create.
 */
package previewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.domain.usecases.UseCaseVideoStatusPreview
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.presentation.viewModel.ViewModelVideoStatusPreview

/** The factory of the video preview's ViewModelVideoStatusPreview. */
class VideoStatusPreviewViewModelFactory(val useCase: UseCaseVideoStatusPreview) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for ViewModelVideoStatusPreview or any supertype of it, such as ViewModel, so the
        // unchecked cast below always holds.
        if (modelClass.isAssignableFrom(ViewModelVideoStatusPreview::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ViewModelVideoStatusPreview(useCase) as T
        }
        // Other classes fall back to the interface's default create.
        return super.create(modelClass)
    }
}
