package viewmodels

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import theme.ThemeItem
import themeusecase.ThemeUseCase

/**
 * changeTheme only records the pick; applyTheme is what switches the night mode.
 */
class AppThemeViewModel(private val useCase: ThemeUseCase) : ViewModel() {
    val themes = MutableLiveData<List<ThemeItem>>()

    /** The theme the user picked; the screen stores and applies it. */
    val selectedTheme = MutableLiveData<String>()

    fun changeTheme(theme: String) {
        selectedTheme.value = theme
    }

    /** Marks [theme] in the list and switches the whole app to its night mode. */
    fun applyTheme(theme: String) {
        useCase.selectedTheme = theme
        themes.value = useCase.repositorySettingsAppTheme.getThemes(theme)
        // setDefaultNightMode recreates started activities when the mode changes.
        AppCompatDelegate.setDefaultNightMode(useCase.repositorySettingsAppTheme.getNightMode(theme))
    }
}
