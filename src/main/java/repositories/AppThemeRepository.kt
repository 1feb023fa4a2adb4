package repositories

import datasources.AppThemeDataSource
import theme.ThemeItem

/**
 * Theme names and night modes come only from the data source's map; an unknown selected name marks
 * no theme.
 */
class AppThemeRepository(private val dataSource: AppThemeDataSource) {

    /** Every theme, [selected] marked. */
    fun getThemes(selected: String): List<ThemeItem> =
        dataSource.nightModes.keys.map { ThemeItem(it, it == selected) }

    /** An unknown name follows the system. */
    fun getNightMode(theme: String): Int =
        dataSource.nightModes[theme] ?: dataSource.nightModes.getValue("System")
}
