package com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.presentation.language.ui

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.binding.ChipPagerBinding
import app.binding.RadioCardBinding
import app.binding.RecyclerPanelBinding
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.appBoarding.presentation.ui.AppOnBoardingActivity
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.idle
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tap
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class FragmentLanguageTest {

    @After
    fun tearDown() {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        stopKoin()
    }

    private fun AppOnBoardingActivity.screen(): Fragment {
        val host = supportFragmentManager.findFragmentById(R.id.fragmentContainerActivityAppOnBoarding) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    @Config(qualifiers = "fr")
    fun aFirstRunPicksTheLanguageShowsTheAppInItAndGoesThroughTheGuideToTheMainScreen() {
        val controller = Robolectric.buildActivity(AppOnBoardingActivity::class.java).setup()
        val language = RecyclerPanelBinding.bind(controller.get().screen().requireView())
        val list = language.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.childCount).map { RadioCardBinding.bind(list.getChildAt(it)) }
        // The device's language is the one offered.
        assertEquals(listOf(false, false, true, false), rows.map { it.radioButton.isChecked })

        rows[1].cardContainer.performClick()
        idle()
        tap(language.actionButton)
        assertEquals("es", DIComponent().sharedPrefs.selectedLanguageCode)

        // The system applies the new language by recreating the screen.
        controller.recreate()
        val guide = ChipPagerBinding.bind(controller.get().screen().requireView())
        assertEquals("Siguiente", guide.firstButton.text.toString())
        tap(guide.firstButton)
        tap(guide.firstButton)
        assertEquals("Empezar", guide.firstButton.text.toString())
        tap(guide.firstButton)

        assertFalse(DIComponent().sharedPrefs.showAppBoardingScreens)
        assertEquals(MainActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
    }
}
