package com.dorraro.app.photo.video.status.savevideostatus

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.presentation.ui.FragmentDashboard
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aLaterRunFromTheLauncherOpensTheDashboardWhoseBottomNavigationSwitchesTabs() {
        val app = RuntimeEnvironment.getApplication()
        DIComponent().sharedPrefs.showAppBoardingScreens = false

        val main = StartApp.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, 10) as MainActivity
        val host = main.supportFragmentManager.fragments.first() as NavHostFragment
        val dashboard = host.childFragmentManager.primaryNavigationFragment as FragmentDashboard
        assertEquals(R.id.dashboard_status, dashboard.navController.currentDestination?.id)

        dashboard.binding.bottomNavigation.selectedItemId = R.id.dashboard_media
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.dashboard_media, dashboard.navController.currentDestination?.id)
    }
}
