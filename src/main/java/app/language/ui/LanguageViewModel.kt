package app.language.ui

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.language.data.DefaultLanguageProvider
import app.language.settings.UseCaseInAppLanguage
import O.l_2
import O.m_2
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.domain.entities.ItemLanguage
import j.h_2
import j.j_2

class LanguageViewModel(private val useCaseInAppLanguage: UseCaseInAppLanguage) : ViewModel() {

    private val _languages = MutableLiveData<List<ItemLanguage>>()
    val languages: LiveData<List<ItemLanguage>> get() = _languages

    private val _selectedLanguage = MutableLiveData<ItemLanguage?>()
    val selectedLanguage: LiveData<ItemLanguage?> get() = _selectedLanguage

    init {
        // API 33 and later read the platform locales; older versions use the stored value. Both
        // fall back to l_2.b.
        val applicationLocales: l_2 =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                j_2.b()?.let { platformLocales ->
                    l_2(m_2(h_2.a(platformLocales)))
                } ?: l_2.b
            } else {
                j_2.d ?: l_2.b
            }

       useCaseInAppLanguage.selectedCode = applicationLocales.a.a.toLanguageTags()
        // An empty tag string means no per-app locale was found, so the code from the DI component
        // is used.
        if (useCaseInAppLanguage.selectedCode.isNullOrEmpty()) {
            useCaseInAppLanguage.selectedCode = useCaseInAppLanguage.diComponent.sharedPrefs.selectedLanguageCode
        }
        val list = DefaultLanguageProvider().languages
        // At most one item is marked; when no code matches, nothing is selected.
        val item = list.firstOrNull { it.languageCode == useCaseInAppLanguage.selectedCode }
        item?.isSelected = true

        // The selection flag is set before the list is published, so observers see it at once.
        _languages.value = list
    }

}
