/*
 * Builds AppThemeViewModel, wrapping the given repository in a new ThemeUseCase on each create.
 */
package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repositories.AppThemeRepository
import themeusecase.ThemeUseCase

class AppThemeViewModelFactory(private val repository: AppThemeRepository) : ViewModelProvider.Factory {
    /**
     * Covers the whole method. The cast holds because of the isAssignableFrom check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AppThemeViewModel::class.java)) {
            return AppThemeViewModel(ThemeUseCase(repository)) as T
        }
        return super.create(modelClass)
    }
}
