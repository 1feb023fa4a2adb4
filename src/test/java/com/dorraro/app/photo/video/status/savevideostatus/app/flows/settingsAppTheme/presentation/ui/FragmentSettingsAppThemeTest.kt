/*
 * Checks that choosing a theme in the theme list stores it and sets AppCompat's default night
 * mode, and that the app applies the stored theme again on a new start. The list is laid out by
 * hand to get its rows, whose labels and radio buttons are read through their view binding.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.settingsAppTheme.presentation.ui

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardRadioTextBinding
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.host
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.idle
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FragmentSettingsAppThemeTest {

    @After
    fun tearDown() {
        // The default night mode is static in AppCompatDelegate and outlives the test, so it is
        // put back to follow-system for the next test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        stopKoin()
    }

    /**
     * This binds only current children, so it must be called after layout; rows not laid out are
     * not children.
     */
    private fun themeRows(list: RecyclerView) = (0 until list.childCount).map {
        CardRadioTextBinding.bind(list.getChildAt(it))
    }

    @Test
    fun aChosenThemeIsStoredAppliedAndKeptAtTheNextStart() {
        val fragment = FragmentSettingsAppTheme()
        host(fragment, R.id.pref_navigation, R.id.fragmentSettingsAppTheme)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.theme_recycler_view)
        // Without measure and layout, the RecyclerView creates no child views and childCount is 0.
        // The 1080 by 1920 size leaves room for all three rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val rows = themeRows(list)
        assertEquals(listOf("System", "Light", "Dark"), rows.map { (it.label as TextView).text.toString() })
        // The stored default is the one marked.
        assertEquals(listOf(true, false, false), rows.map { it.radioButton.isChecked })

        // Light keeps the day look, so no screen has to be rebuilt for the new mode.
        rows[1].cardContainer.performClick()
        idle()
        assertEquals("Light", DIComponent().sharedPrefs.selectedAppTheme)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        // A new start of the app applies the stored theme before any screen opens.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        stopKoin()
        // Koin was stopped first, so this second onCreate starts without a Koin context. The mode
        // was reset, so only the stored theme can bring back MODE_NIGHT_NO.
        RuntimeEnvironment.getApplication().onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
