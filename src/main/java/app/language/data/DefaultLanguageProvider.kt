package app.language.data

import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.domain.entities.ItemLanguage

/** The languages the app is translated into, each time a fresh list with nothing selected. */
class DefaultLanguageProvider {
    /**
     * A getter, not a stored list: every read builds new ItemLanguage objects, so a selection made
     * on one list never carries over.
     */
    val languages: List<ItemLanguage>
        get() = listOf(
            ItemLanguage(R.drawable.flag_en, "en", "English"),
            ItemLanguage(R.drawable.flag_es, "es", "Español"),
            ItemLanguage(R.drawable.flag_fr, "fr", "Français"),
            ItemLanguage(R.drawable.flag_ar, "ar", "العربية"),
        )
}
