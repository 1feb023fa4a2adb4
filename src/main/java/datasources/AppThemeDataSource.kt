package datasources

import androidx.appcompat.app.AppCompatDelegate

/**
 * The app's themes by the name stored in SharedPrefs.selectedAppTheme ("System" by default), each
 * with the night mode it applies.
 */
class AppThemeDataSource {
    /**
     * A linked map keeps insertion order, so the themes always list as System, Light, Dark.
     */
    val nightModes = linkedMapOf(
        "System" to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
        "Light" to AppCompatDelegate.MODE_NIGHT_NO,
        "Dark" to AppCompatDelegate.MODE_NIGHT_YES,
    )
}
