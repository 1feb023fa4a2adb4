/*
 * Checks the dashboard fragment's navigation and refresh paths: a pending directions event from
 * the shared navigation object, and the toolbar menu's settings, chat-app and premium items.
 * Before each test, ExternalStorageStandIn is installed on the application and a test WorkManager
 * is initialized. After each test, Koin is stopped. The chat-app test needs real waiting, because
 * the lists load off the main thread, and settle provides it.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.presentation.ui

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import app.dashboard.nav.ActionFragmentDashboardToFragmentImageStatusPreview
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.host
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.premium.presentation.splashPremium.ui.EntrancePremiumActivity
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.idle
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.ExternalStorageStandIn
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FragmentDashboardTest {

    @Before
    fun setUp() {
        ExternalStorageStandIn.install(RuntimeEnvironment.getApplication())
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aTabsRequestOpensThePreviewOnceEvenWhenTheDashboardComesBack() {
        val dashboard = FragmentDashboard()
        val navController = host(dashboard, R.id.fragmentDashboard)
        // A new DIComponent reaches the navigation object the dashboard observes, so setting its
        // event here moves the hosted controller.
        val navigation = DIComponent().navigation

        // The 2 given here travels as the preview destination's "position" argument, which the
        // next assertions read back.
        navigation.directionsEvent.value = ActionFragmentDashboardToFragmentImageStatusPreview(2)
        idle()
        assertEquals(R.id.fragmentImageStatusPreview, navController.currentDestination?.id)
        assertEquals(2, navController.currentBackStackEntry?.arguments?.getInt("position"))
        // The event is set back to null once it has been handled, and the re-attach below relies
        // on this.
        assertNull(navigation.directionsEvent.value)

        // Popping back and then detaching and re-attaching the dashboard destroys and rebuilds its
        // view. Because the event was cleared, the rebuilt view does not open the preview a second
        // time, and the controller stays on the dashboard.
        navController.popBackStack()
        dashboard.parentFragmentManager.beginTransaction().detach(dashboard).commitNow()
        dashboard.parentFragmentManager.beginTransaction().attach(dashboard).commitNow()
        idle()
        assertEquals(R.id.fragmentDashboard, navController.currentDestination?.id)
    }

    @Test
    fun theSettingsItemOfTheMenuOpensTheSettings() {
        val dashboard = FragmentDashboard()
        val navController = host(dashboard, R.id.fragmentDashboard)

        // performIdentifierAction runs the item's selection handling as a tap would, without the
        // toolbar needing to be laid out.
        dashboard.binding.toolbar.menu.performIdentifierAction(R.id.action_go_to_settings, 0)
        idle()

        assertEquals(R.id.fragmentSettings, navController.currentDestination?.id)
    }

    @Test
    fun comingBackFromTheChatAppListsTheStatusesThatArrivedMeanwhile() {
        val app = RuntimeEnvironment.getApplication()
        ExternalStorageStandIn.grantFolder(app)
        val dashboard = FragmentDashboard()
        host(dashboard, R.id.fragmentDashboard)
        // The first load runs in the background, so the looper and real time both advance before
        // the list is read.
        settle()
        val images = dashboard.requireActivity().findViewById<RecyclerView>(R.id.recyclerViewFragmentImageStatus)
        // The status folder is granted but empty, so the image list starts with no items.
        assertEquals(0, images.adapter!!.itemCount)

        // A new file in the status folder is a status that arrived while the chat app was open.
        File(ExternalStorageStandIn.statusFolder(), "new.jpg").writeText("new")
        dashboard.binding.toolbar.menu.performIdentifierAction(R.id.action_go_to_whatsapp, 0)
        // The menu item starts the chat app for a result. The test takes that intent and then
        // hands back a cancelled result, which is enough to trigger the refresh.
        val chatApp = shadowOf(dashboard.requireActivity()).nextStartedActivityForResult.intent
        assertEquals("com.whatsapp", chatApp.`package`)
        shadowOf(dashboard.requireActivity()).receiveResult(chatApp, Activity.RESULT_CANCELED, null)
        settle()

        // After the returned result and another settle, the list holds exactly the one new file.
        assertEquals(1, images.adapter!!.itemCount)
    }

    @Test
    fun thePremiumButtonOpensThePurchaseScreenWhileTheAppIsUnpaid() {
        val dashboard = FragmentDashboard()
        host(dashboard, R.id.fragmentDashboard)

        // This item carries its own action view, so the view is clicked instead of performing the
        // menu action.
        dashboard.binding.toolbar.menu.findItem(R.id.action_go_to_menu).actionView!!.performClick()

        assertEquals(EntrancePremiumActivity::class.java.name,
            shadowOf(dashboard.requireActivity()).nextStartedActivity.component?.className)
    }

    /** Lets the main looper and the lists' background loads run for a while. */
    private fun settle() = repeat(20) {
        // Twenty rounds, each of 100 ms of looper time and a 50 ms real sleep, give about two
        // seconds of looper time and one second of wall time. This lets loads on other threads
        // post their results back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
}
