package app.language.ui

import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.language.data.DefaultLanguageProvider
import app.language.settings.LanguageSettings
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.domain.entities.ItemLanguage

/**
 * useCase.selectedCode is the language in use, useCase.selectedName the code the user picked.
 */
class LanguageViewModel(val useCase: LanguageSettings) : ViewModel() {

    private val _languages = MutableLiveData<List<ItemLanguage>>()
    val languages: MutableLiveData<List<ItemLanguage>> get() = _languages

    private val _selectedLanguage = MutableLiveData<ItemLanguage?>()
    val selectedLanguage: LiveData<ItemLanguage?> get() = _selectedLanguage

    /** Whether the last apply changed the language; the in-app screen goes back on it. */
    val languageApplied = MutableLiveData<Boolean>()

    /** Set when the first-run screen's continue is pressed; the screen then moves on. */
    val continueEnabled = MutableLiveData<Boolean>()

    init {
        // The per-app locales come first; with none set, the stored code is used.
        useCase.selectedCode = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        // An empty tag string means no per-app locale was found, so the code from the DI component
        // is used.
        if (useCase.selectedCode.isNullOrEmpty()) {
            useCase.selectedCode = useCase.diComponent.sharedPrefs.selectedLanguageCode
        }
        val list = DefaultLanguageProvider().languages
        // At most one item is marked; when no code matches, nothing is selected.
        val item = list.firstOrNull { it.languageCode == useCase.selectedCode }
        item?.isSelected = true

        // The selection flag is set before the list is published, so observers see it at once.
        _languages.value = list
    }

    /** Preselects [languageCode] (the device's language) when the app has it. */
    fun initializeLanguages(languageCode: String) {
        if (DefaultLanguageProvider().languages.any { it.languageCode == languageCode }) {
            handleItemClick(languageCode)
        }
    }

    /** Marks the language [code] as the user's choice. */
    fun handleItemClick(code: String) {
        useCase.selectedName = code
        val updatedList = DefaultLanguageProvider().languages
        updatedList.find { it.languageCode == code }?.isSelected = true
        _languages.value = updatedList
    }

    /**
     * Applies the chosen language to the app and stores it, only when it differs from the current
     * one; true when a new, non-empty code was applied.
     */
    fun applyLanguage(): Boolean {
        val settings = useCase
        if (settings.selectedCode != settings.selectedName && !settings.selectedName.isNullOrEmpty()) {
            Log.d("TAG_MyTag", "applyLanguage: " + settings.selectedName)
            val locales = LocaleListCompat.forLanguageTags(settings.selectedName)
            AppCompatDelegate.setApplicationLocales(locales)
            // The cast cannot fail here, because the guard above already rejected a null code.
            settings.diComponent.sharedPrefs.selectedLanguageCode = settings.selectedName as String
            return true
        }
        return false
    }
}
