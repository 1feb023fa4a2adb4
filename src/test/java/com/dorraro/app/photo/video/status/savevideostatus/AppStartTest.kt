/*
 * Runs the app from its launcher intent through StartApp, once as a first run and once as a later
 * run. In the first run the device locale is French. The test picks the second language on the
 * onboarding list, follows the recreated guide to its end, and checks that the next activity's
 * bottom navigation reads in Spanish. The second run sets showAppBoardingScreens to false before
 * launching, so MainActivity opens directly, and its bottom navigation must move the dashboard's
 * nav controller. tearDown empties the application locales and stops Koin, so the language chosen
 * here does not leak into other tests.
 */
package com.dorraro.app.photo.video.status.savevideostatus

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import ads.idleUntil
import app.binding.ChipPagerBinding
import app.binding.RadioCardBinding
import app.binding.RecyclerPanelBinding
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.appBoarding.presentation.ui.AppOnBoardingActivity
import com.dorraro.app.photo.video.status.savevideostatus.app.features.messageRecovery.presentation.ui.dashboard
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.idle
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.domain.entities.ItemLanguage
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tap
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The !! requires the manifest to declare a launcher activity.
     */
    private val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    @After
    fun tearDown() {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        stopKoin()
    }

    /**
     * Returns the destination fragment that the onboarding nav host currently shows. The !! means
     * it may only be called once a destination is on screen.
     */
    private fun AppOnBoardingActivity.screen(): Fragment {
        val host = supportFragmentManager.findFragmentById(R.id.fragmentContainerActivityAppOnBoarding) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    @Config(qualifiers = "fr")
    fun aFirstRunFromTheLauncherPicksTheLanguageAndShowsTheGuideAndTheDashboardInIt() {
        // follow idles the main looper one second at a time for 10 seconds and starts each
        // activity that was started. The controller it returns belongs to the last activity
        // reached, which the cast requires to be the onboarding activity.
        val controller = StartApp.follow(launcher, 10)
        val language = RecyclerPanelBinding.bind((controller.get() as AppOnBoardingActivity).screen().requireView())
        val list = language.recyclerView
        // The device's language is the one offered; the list shows it once its background diff is in.
        val offered = listOf(false, false, true, false)
        // The list is filled by a background diff, so the test idles until, of the four items,
        // only the third is selected.
        idleUntil { (list.adapter as ListAdapter<*, *>).currentList.map { (it as ItemLanguage).isSelected } == offered }
        // Measures and lays out the list explicitly, so its rows exist as children before they are
        // read by index.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Each child row is a RadioCardBinding, and its radio button reflects the item's
        // isSelected.
        val rows = (0 until list.childCount).map { RadioCardBinding.bind(list.getChildAt(it)) }
        assertEquals(offered, rows.map { it.radioButton.isChecked })

        rows[1].cardContainer.performClick()
        idle()
        tap(language.actionButton)
        // A fresh DIComponent reads the persisted preference, not a value cached in a screen.
        assertEquals("es", DIComponent().sharedPrefs.selectedLanguageCode)

        // The system applies the new language by recreating the screen.
        controller.recreate()
        // After recreation, the onboarding nav host shows the guide, whose view is a
        // ChipPagerBinding.
        val guide = ChipPagerBinding.bind((controller.get() as AppOnBoardingActivity).screen().requireView())
        assertEquals("Siguiente", guide.firstButton.text.toString())
        // Two taps move through the guide's pages. The label then changes from "Siguiente" to
        // "Empezar", and the third tap finishes onboarding.
        tap(guide.firstButton)
        tap(guide.firstButton)
        assertEquals("Empezar", guide.firstButton.text.toString())
        tap(guide.firstButton)
        assertFalse(DIComponent().sharedPrefs.showAppBoardingScreens)

        // The onboarding activity's next started intent is handed to launch, which follows it for
        // 2 seconds and must arrive at MainActivity.
        val main = StartApp.launch(shadowOf(controller.get()).nextStartedActivity, 2) as MainActivity
        val bottom = main.dashboard().binding.bottomNavigation.menu
        // A Spanish title on the status tab shows that the locale chosen during onboarding carries
        // over into MainActivity.
        assertEquals("Estados", bottom.findItem(R.id.dashboard_status).title?.toString())
    }

    @Test
    fun aLaterRunFromTheLauncherOpensTheDashboardWhoseBottomNavigationSwitchesTabs() {
        // Set before launch, so the launcher activity skips onboarding.
        DIComponent().sharedPrefs.showAppBoardingScreens = false

        val main = StartApp.launch(launcher, 10) as MainActivity
        val dashboard = main.dashboard()
        assertEquals(R.id.dashboard_status, dashboard.navController.currentDestination?.id)

        // Setting selectedItemId fires the item-selected path as a user tap would. The navigation
        // that follows runs on the main looper, hence the idle.
        dashboard.binding.bottomNavigation.selectedItemId = R.id.dashboard_media
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.dashboard_media, dashboard.navController.currentDestination?.id)
    }
}
