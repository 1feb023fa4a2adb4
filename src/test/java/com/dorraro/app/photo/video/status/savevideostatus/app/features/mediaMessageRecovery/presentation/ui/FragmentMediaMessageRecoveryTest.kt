/*
 * Exercises the Media page of the message-recovery tab through the full main screen under
 * Robolectric. mediaTab opens the tab, sets what the ActivityManager shadow reports about this
 * process, moves the pager to item 1 and returns the page it made. list and titles read that
 * page's RecyclerView and the items submitted to its adapter. Files are written into
 * StatusSaverRecoveredMedia under the app's files directory before the page is made. The tests
 * check the rows, the empty-state group, the permission button and whether FileObserverService was
 * started.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.presentation.ui

import ads.idleSeconds
import ads.idleUntil
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupedTextBinding
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.entities.ItemRecoveryMedia
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.services.FileObserverService
import com.dorraro.app.photo.video.status.savevideostatus.app.features.messageRecovery.presentation.ui.MsgRecoveryDashboardFragment
import com.dorraro.app.photo.video.status.savevideostatus.app.features.messageRecovery.presentation.ui.openRecoveryTab
import com.dorraro.app.photo.video.status.savevideostatus.app.features.messageRecovery.presentation.ui.page
import com.dorraro.app.photo.video.status.savevideostatus.app.features.messageRecovery.presentation.ui.shownTab
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.presentation.ui.FragmentDashboard
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tap
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FragmentMediaMessageRecoveryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val recovered = File(app.filesDir, "StatusSaverRecoveredMedia")
    /**
     * Set by mediaTab and read later to reach the dashboard; since it is lateinit, reading it
     * before mediaTab has run throws.
     */
    private lateinit var recovery: MsgRecoveryDashboardFragment

    @After
    fun tearDown() {
        // Clears the global Koin context after each test, so the next test's app start does not
        // find one left from this test.
        stopKoin()
    }

    /** The Media tab, as a user opens it from the dashboard, with the app in the foreground or not. */
    private fun mediaTab(foreground: Boolean = true): FragmentMediaMessageRecovery {
        // The process list is set after the tab exists but before the pager moves to the Media
        // page.
        recovery = openRecoveryTab()
        // What the system reports at the time the Media page is made.
        val process = RunningAppProcessInfo(app.packageName, Process.myPid(), null).apply {
            importance = if (foreground) RunningAppProcessInfo.IMPORTANCE_FOREGROUND else RunningAppProcessInfo.IMPORTANCE_CACHED
        }
        shadowOf(recovery.requireContext().getSystemService(ActivityManager::class.java)).setProcesses(listOf(process))
        // Moving to item 1 makes the pager create the Media page, which page(1) finds under the
        // tag f1.
        recovery.binding.viewPager.currentItem = 1
        // Runs pending work so the page exists before the lookup; page uses !!, so a page not yet
        // made fails with a NullPointerException.
        idleSeconds(1)
        return recovery.page(1) as FragmentMediaMessageRecovery
    }

    /**
     * The modification time is set only after the write, since the write itself would move it;
     * that time is what orders the rows.
     */
    private fun recoveredFile(name: String, modified: Long) =
        File(recovered, name).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64) { it.toByte() }); setLastModified(modified) }

    private fun list(tab: FragmentMediaMessageRecovery) = (tab.binding as GroupedTextBinding).recyclerView

    /**
     * Reads the adapter's submitted list rather than bound views, so titles are there before rows
     * are laid out; every item must be an ItemRecoveryMedia or the cast fails.
     */
    private fun titles(list: RecyclerView) = (list.adapter as ListAdapter<*, *>).currentList.map { (it as ItemRecoveryMedia).title }

    /**
     * With no media permission granted, the page shows its empty-state group and action button.
     * Tapping the button must request exactly tab.permissions, and granting them must hide the
     * button and start FileObserverService.
     */
    @Test
    fun grantingMediaAccessStartsTheMonitoring() {
        val tab = mediaTab()
        val binding = tab.binding as GroupedTextBinding
        assertEquals(View.VISIBLE, binding.actionButton.visibility)
        assertEquals(View.VISIBLE, binding.contentGroup.visibility)

        tap(binding.actionButton)
        val activity = shadowOf(tab.requireActivity())
        val request = activity.lastRequestedPermission
        assertEquals(tab.permissions.toList(), request.requestedPermissions.toList())
        // The shadow only records the request, so the grant is applied to the shadow and the
        // result, every entry PERMISSION_GRANTED, is delivered to the activity by hand.
        activity.grantPermissions(*request.requestedPermissions)
        tab.requireActivity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idleSeconds(1)

        assertEquals(View.GONE, binding.actionButton.visibility)
        assertEquals(FileObserverService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }

    /**
     * All permissions, notifications included, are granted first. With the process reported as
     * cached, the page starts no service and posts a notification under id 101, whose content
     * intent then starts FileObserverService.
     */
    @Test
    fun outOfTheForegroundTheMonitoringStartsFromItsPausedNotification() {
        shadowOf(app).grantPermissions(*mediaPermissions(), android.Manifest.permission.POST_NOTIFICATIONS)
        mediaTab(foreground = false)
        assertNull(shadowOf(app).nextStartedService)

        val paused = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(101)
        assertEquals("Media Monitoring Paused", paused.extras.getString(Notification.EXTRA_TITLE))
        paused.contentIntent.send()
        idleSeconds(1)
        assertEquals(FileObserverService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }

    /**
     * Modification times of 3,000,000, 2,000,000 and 1,000,000 ms give the order IMG-1.jpg,
     * VID-1.mp4, PTT-1.opus, newest first. Because permissions are granted up front, the button
     * and the empty group are hidden and monitoring starts on opening.
     */
    @Test
    fun recoveredMediaAreListedNewestFirstAndEachOpensItsScreen() {
        recoveredFile("IMG-1.jpg", 3_000_000)
        recoveredFile("VID-1.mp4", 2_000_000)
        recoveredFile("PTT-1.opus", 1_000_000)
        shadowOf(app).grantPermissions(*mediaPermissions())
        val tab = mediaTab()
        val list = list(tab)
        // Waits for three laid-out rows, not just three submitted items, since the loop below
        // needs bound view holders.
        idleUntil { list.childCount == 3 }

        assertEquals(listOf("IMG-1.jpg", "VID-1.mp4", "PTT-1.opus"), titles(list))
        assertEquals(View.GONE, (tab.binding as GroupedTextBinding).contentGroup.visibility)
        assertEquals(View.GONE, (tab.binding as GroupedTextBinding).actionButton.visibility)
        assertEquals(FileObserverService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        // The tab sits in the dashboard's nested NavHostFragment, so the dashboard is two parents
        // up. Its controller is the activity-level one that item screens are pushed onto.
        val dashboard = recovery.requireParentFragment().requireParentFragment() as FragmentDashboard
        val main = NavHostFragment.findNavController(dashboard)
        // Pairs the view to tap in each row with the screen it must open, in list order; null
        // means the row itself is tapped, as for the audio row.
        val screens = listOf(
            R.id.layoutItemMediaMessageRecoveryImage to R.id.fragmentMediaMessageRecoveryDetailsImages,
            R.id.layoutItemMediaMessageRecoveryVideo to R.id.fragmentMediaMessageRecoveryDetailsVideos,
            null to R.id.fragmentMediaMessageRecoveryDetailsAudios,
        )
        screens.forEachIndexed { position, (clickable, screen) ->
            // Back from an item's screen, the dashboard and its tabs are made again.
            val shown = list((dashboard.shownTab() as MsgRecoveryDashboardFragment).page(1) as FragmentMediaMessageRecovery)
            idleUntil { shown.childCount == 3 }
            val row = shown.findViewHolderForAdapterPosition(position)!!.itemView
            tap(if (clickable == null) row else row.findViewById(clickable))
            idleSeconds(1)
            assertEquals(screen, main.currentDestination?.id)
            // The argument must carry the title at the same position; titles(list) still reads the
            // first page's adapter, which keeps the items submitted to it.
            assertEquals(titles(list)[position], main.currentBackStackEntry!!.arguments!!.getParcelable<ItemRecoveryMedia>("itemRecoveryMedia")!!.title)
            main.popBackStack()
            idleSeconds(1)
        }
    }

    /**
     * The page starts with no rows, and a file written afterwards appears after the recovery
     * broadcast is sent.
     */
    @Test
    fun aRecoveryBroadcastRefreshesTheList() {
        shadowOf(app).grantPermissions(*mediaPermissions())
        val tab = mediaTab()
        assertEquals(emptyList<String>(), titles(list(tab)))

        // What the folder observer does once a deleted file was recovered.
        recoveredFile("IMG-2.jpg", 1_000_000)
        app.sendBroadcast(Intent("com.statusSaver.FILE_RECOVERED").putExtra("filePath", recovered.path).putExtra("event", "DELETE"))
        idleUntil { titles(list(tab)).isNotEmpty() }

        assertEquals(listOf("IMG-2.jpg"), titles(list(tab)))
        assertEquals(View.GONE, (tab.binding as GroupedTextBinding).contentGroup.visibility)
    }

    /**
     * The three READ_MEDIA permissions; tests that grant them before mediaTab expect the action
     * button hidden and the service started without a request.
     */
    private fun mediaPermissions() = arrayOf(
        android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO
    )
}
