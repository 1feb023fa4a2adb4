/*
 * Lets ViewModelProvider build the recovery images ViewModel with its use case injected. create
 * returns a new ViewModelMediaMessageRecoveryDetailsImages when the requested class is that type
 * or a supertype of it. Otherwise it defers to the default create.
 */
package app.recovery.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsImages.domain.usecases.UseCaseMediaMessageRecoveryDetailsImages
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsImages.presentation.viewModel.ViewModelMediaMessageRecoveryDetailsImages

class MediaMessageRecoveryDetailsImagesViewModelFactory(
    val useCaseMediaMessageRecoveryDetailsImages: UseCaseMediaMessageRecoveryDetailsImages
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        if (modelClass.isAssignableFrom(ViewModelMediaMessageRecoveryDetailsImages::class.java)) {

            // The cast holds because modelClass was just shown to be assignable from the type
            // being built.
            @Suppress("UNCHECKED_CAST")
            return ViewModelMediaMessageRecoveryDetailsImages(useCaseMediaMessageRecoveryDetailsImages) as T
        }

        return super.create(modelClass)
    }
}
