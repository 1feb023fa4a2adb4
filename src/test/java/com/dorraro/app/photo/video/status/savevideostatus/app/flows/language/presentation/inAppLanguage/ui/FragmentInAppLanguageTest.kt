/*
 * Checks the in-app language list: its four rows, the mark on the language in use, and what
 * confirming Spanish does. Confirming stores the code in prefs, sets AppCompat's application
 * locales, returns to settings, and makes later screens Spanish even after a fresh app start where
 * only the stored code is left. The application locales and Koin both outlive a single activity,
 * so tearDown resets them.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.presentation.inAppLanguage.ui

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.binding.RadioCardBinding
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.host
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.idle
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.premium.presentation.splashPremium.ui.EntrancePremiumActivity
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tap
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import androidx.core.os.LocaleListCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FragmentInAppLanguageTest {

    @After
    fun tearDown() {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        stopKoin()
    }

    @Test
    fun aChosenLanguageIsStoredAppliedToTheScreensAndTheSettingsReturn() {
        val fragment = FragmentInAppLanguage()
        val nav = host(fragment, R.id.pref_navigation, R.id.fragmentInAppLanguage)
        val list = fragment.binding.recyclerView
        // The RecyclerView creates no row views until it is measured and laid out. A 1080 by 1920
        // box is large enough for all four rows to be bound as children.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Each child is bound back through RadioCardBinding to reach its label, radio button and
        // card.
        val rows = (0 until list.childCount).map { RadioCardBinding.bind(list.getChildAt(it)) }
        assertEquals(listOf("English", "Español", "Français", "العربية"), rows.map { (it.label as TextView).text.toString() })
        // The language in use is the one marked.
        assertEquals(listOf(true, false, false, false), rows.map { it.radioButton.isChecked })

        // The card click marks Spanish, and idle runs whatever that click posted before the
        // confirm button is tapped.
        rows[1].cardContainer.performClick()
        idle()
        tap(fragment.binding.button)

        // The choice is kept in two places: the prefs code, which survives a restart, and the
        // application locales, which screens built afterwards read.
        assertEquals("es", DIComponent().sharedPrefs.selectedLanguageCode)
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals(R.id.fragmentSettings, nav.currentDestination?.id)
        // A screen opened from now on is in Spanish.
        val next = Robolectric.buildActivity(EntrancePremiumActivity::class.java).setup().get()
        assertEquals("Hazte premium", next.findViewById<TextView>(R.id.card_header_text).text.toString())

        // A new start of the app, where only the stored choice is left, is in Spanish too.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        // Koin is stopped so that the application's onCreate can start it again. With the locales
        // emptied, only the stored code can bring Spanish back.
        stopKoin()
        RuntimeEnvironment.getApplication().onCreate()
        val later = Robolectric.buildActivity(EntrancePremiumActivity::class.java).setup().get()
        // The header is Spanish again, so the fresh start applied the stored code.
        assertEquals("Hazte premium", later.findViewById<TextView>(R.id.card_header_text).text.toString())
    }
}
