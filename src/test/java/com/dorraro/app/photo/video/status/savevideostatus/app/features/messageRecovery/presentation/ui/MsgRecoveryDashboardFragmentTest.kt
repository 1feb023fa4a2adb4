/*
 * Holds the helpers the recovery tests share, and tests the recovery tab's own behaviour.
 * startDashboard builds MainActivity through Robolectric, optionally with a launch intent, keeps
 * its controller in mainScreen and returns the dashboard. dashboard and shownTab walk the nested
 * navigation hosts, openRecoveryTab picks the recovery item of the bottom navigation, and page
 * finds a pager page by its tag. The tests check the two tabs and the once-only limitations
 * notice, back navigation, and the launch extra that opens the Media tab.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.messageRecovery.presentation.ui

import ads.idleSeconds
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.work.testing.WorkManagerTestInitHelper
import app.binding.TabPagerViewBinding
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.presentation.ui.FragmentTextMessageRecovery
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.presentation.ui.FragmentDashboard
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tap
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import storage.ExternalStorageStandIn

/** The main screen that startDashboard started last. */
lateinit var mainScreen: ActivityController<MainActivity>

/** The main screen started as the launcher starts it, on its dashboard. */
fun startDashboard(intent: Intent? = null): FragmentDashboard {
    val app = RuntimeEnvironment.getApplication()
    ExternalStorageStandIn.install(app)
    // Sets up WorkManager's test instance before the activity is built, so app code asking for
    // WorkManager gets one without the normal initialisation.
    WorkManagerTestInitHelper.initializeTestWorkManager(app)
    // setup drives the activity through create, start, resume and being made visible.
    mainScreen = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    idleSeconds(1)
    return mainScreen.get().dashboard()
}

/** The dashboard that the main screen's navigation host shows. */
fun MainActivity.dashboard(): FragmentDashboard =
    supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as FragmentDashboard

/** The fragment the dashboard's nested host shows: the tab of the bottom navigation's item. */
fun FragmentDashboard.shownTab(): Fragment? =
    (childFragmentManager.findFragmentById(binding.fragmentContainer.id) as NavHostFragment).childFragmentManager.primaryNavigationFragment

/** Starts the app on its dashboard and picks the message-recovery item of its bottom navigation. */
fun openRecoveryTab(intent: Intent? = null): MsgRecoveryDashboardFragment {
    val dashboard = startDashboard(intent)
    dashboard.binding.bottomNavigation.selectedItemId = R.id.dashboard_media
    idleSeconds(1)
    // The cast fails if picking the item showed any other fragment.
    return dashboard.shownTab() as MsgRecoveryDashboardFragment
}

/** The page of the Messages (0) or Media (1) tab, once the pager has made it. */
fun MsgRecoveryDashboardFragment.page(position: Int): Fragment = childFragmentManager.findFragmentByTag("f$position")!!

@RunWith(RobolectricTestRunner::class)
class MsgRecoveryDashboardFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Dialogs holding a message_text view; ShadowDialog keeps every dialog shown during the test,
     * dismissed ones included, so the count only grows.
     */
    private fun limitationsNotices() = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.message_text) != null }

    @Test
    fun theTabShowsMessagesAndMediaAndTheLimitationsNoticeOnlyOnce() {
        val recovery = openRecoveryTab()
        val tabs = (recovery.binding as TabPagerViewBinding).tabLayout
        assertEquals(listOf("Messages", "Media"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(0, recovery.binding.viewPager.currentItem)

        // single fails on zero notices or on more than one.
        val notice = limitationsNotices().single()
        assertTrue(notice.findViewById<TextView>(R.id.message_text).text.startsWith("Before you start"))
        tap(notice.findViewById(R.id.message_button))
        assertFalse(notice.isShowing)
        // The flag, read back through a new DIComponent, is set once the notice is confirmed.
        assertTrue(DIComponent().sharedPrefs.notifyMsgRecoveryLimitationsShown)

        // Opened again, as on a later start of the app, the tab shows no notice.
        openRecoveryTab()
        // Still one: the dismissed first notice is counted, and the second opening added none.
        assertEquals(1, limitationsNotices().size)
    }

    @Test
    fun backOnMediaReturnsToMessagesThenBackOnMessagesToTheStatusesFromWhichTheTabOpensAgain() {
        val recovery = openRecoveryTab()
        // The tab is the child of the dashboard's nested host, so the dashboard is two parents up.
        val dashboard = recovery.requireParentFragment().requireParentFragment() as FragmentDashboard
        recovery.binding.viewPager.currentItem = 1
        idleSeconds(1)
        val back = recovery.requireActivity().onBackPressedDispatcher

        // The first back only moves the pager from Media to Messages.
        back.onBackPressed()
        idleSeconds(1)
        assertEquals(0, recovery.binding.viewPager.currentItem)

        back.onBackPressed()
        idleSeconds(1)
        // The second back leaves the tab for the statuses item, which the bottom navigation and
        // the nested controller must both agree on.
        assertEquals(R.id.dashboard_status, dashboard.binding.bottomNavigation.selectedItemId)
        assertEquals(R.id.dashboard_status, dashboard.navController.currentDestination?.id)

        // The tab comes back from its saved state, its pages with it.
        dashboard.binding.bottomNavigation.selectedItemId = R.id.dashboard_media
        idleSeconds(1)
        val again = dashboard.shownTab() as MsgRecoveryDashboardFragment
        // Reopened on Messages, not on Media where it was left, and page 0 is again a
        // FragmentTextMessageRecovery.
        assertEquals(0, again.binding.viewPager.currentItem)
        assertTrue(again.page(0) is FragmentTextMessageRecovery)
    }

    /**
     * Launching with the navigateToDestination extra set to MelneRo opens the dashboard straight
     * onto the recovery tab's Media page. The extra is then gone from the activity's intent, so
     * the selection happens once.
     */
    @Test
    fun theRecoveredMediaNotificationsExtraSelectsTheMediaTabOnce() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("navigateToDestination", "MelneRo")
        // There is no bottom-navigation tap here: the extra alone must have brought up the
        // recovery tab.
        val recovery = startDashboard(intent).shownTab() as MsgRecoveryDashboardFragment

        assertEquals(1, recovery.binding.viewPager.currentItem)
        assertNull(recovery.requireActivity().intent.getStringExtra("navigateToDestination"))
    }
}
