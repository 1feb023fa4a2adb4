package themeusecase

import theme.ThemeRepository

class ThemeUseCase(
    val repositorySettingsAppTheme: ThemeRepository
) {
    /**
     * Starts as null and is changed only by outside assignment.
     */
    var selectedTheme: String? = null
}
