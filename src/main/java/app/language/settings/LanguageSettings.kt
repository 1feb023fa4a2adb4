/*
 * Holds a LanguageCache, a new DIComponent, and the chosen language's code and name, both null
 * until set.
 */
package app.language.settings

import app.language.cache.LanguageCache
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent

class LanguageSettings(
    val repositoryLanguage: LanguageCache
) {
    val diComponent = DIComponent()

    var selectedCode: String? = null
    var selectedName: String? = null
}
