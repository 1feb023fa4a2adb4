/*
 * Builds LanguageViewModel with the given LanguageSettings for ViewModelProvider.
 */
package app.language.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.language.settings.LanguageSettings

class LanguageViewModelFactory(
    private val useCaseLanguage: LanguageSettings
): ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LanguageViewModel::class.java)) {
            return LanguageViewModel(useCaseLanguage) as T
        }
        // Any class that LanguageViewModel cannot be assigned to is handed to the Factory
        // interface's default create.
        return super.create(modelClass)
    }
}
