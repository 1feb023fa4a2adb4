/*
 * Holds the theme repository and a selected theme name, null until assigned.
 */
package themeusecase

import repositories.AppThemeRepository

class ThemeUseCase(
    val repositorySettingsAppTheme: AppThemeRepository
) {
    var selectedTheme: String? = null
}
