/*
 * Builds SharedViewModel with the given use case for any requested class assignable from it. The
 * isAssignableFrom check is what makes the unchecked cast hold, and other classes fall through to
 * the default create.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import renranor.MessageRecoveryUseCase

class SharedViewModelFactory(
    val useCaseShared: MessageRecoveryUseCase
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create( modelClass: Class<T> ): T {
        if (modelClass.isAssignableFrom(SharedViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SharedViewModel(useCaseShared) as T
        }
        return super.create(modelClass)
    }

}
