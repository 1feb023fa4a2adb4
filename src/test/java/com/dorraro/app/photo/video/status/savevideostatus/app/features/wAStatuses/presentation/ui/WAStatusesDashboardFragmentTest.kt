/*
 * Runs WAStatusesDashboardFragment inside StatusHostActivity over files written through
 * ExternalStorageStandIn. The tests cover the first-run folder prompt, the three tabs' lists, the
 * empty state, image taps, back presses and the exit-ad sheet. setUp installs the storage, a test
 * WorkManager, the click-debounce reset and the ads cache before any activity starts. Each test
 * then writes status files, may grant the folder, and calls start. Lists are read through each
 * tab's ListAdapter. Results are checked through DIComponent's shared prefs and navigation events,
 * and through WorkManager.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.DocumentsContract
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RatingBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.binding.CoordinatorPagerBinding
import app.ui.DebouncedClickListener
import app.dashboard.nav.ActionFragmentDashboardToFragmentImageStatusPreview
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.domain.entities.ItemImageStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.domain.entities.ItemSavedStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.entities.ItemVideoStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.presentation.ui.AccessPermissionOverlayActivity
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.ParentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import storage.ExternalStorageStandIn
import java.io.File
import ads.AdsCache
import ads.setOnline
import java.time.Duration
import viewmodel.SharedViewModel

/** Hosts a screen the way MainActivity does: a ParentActivity with a container for fragments. */
class StatusHostActivity : ParentActivity<ViewBinding>({ inflater: LayoutInflater ->
    val container = FrameLayout(inflater.context).apply { id = View.generateViewId() }
    /**
     * The binding's root is the bare container, and start adds the dashboard under its generated
     * id.
     */
    ViewBinding { container }
})

@RunWith(RobolectricTestRunner::class)
class WAStatusesDashboardFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    // Set by start; a test that reads activity or dashboard before calling start throws.
    private lateinit var activity: StatusHostActivity
    private lateinit var dashboard: WAStatusesDashboardFragment

    @Before
    fun setUp() {
        // Installed before any activity starts, so the first load already sees these folders.
        ExternalStorageStandIn.install(app)
        // Robolectric creates the manifest's startup provider only when it is first asked for.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // The debounce of clicks and the ads loaded are kept for the process, across tests too;
        // each test is a new launch, which the splash starts with no ad cached.
        DebouncedClickListener.lastClickTime = Long.MIN_VALUE / 2
        AdsCache.initialize()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    // The file's name becomes its contents and its modified time sets its place in the lists;
    // business picks the other status folder.
    private fun status(name: String, modified: Long, business: Boolean = false) =
        File(ExternalStorageStandIn.statusFolder(business), name).apply { writeText(name); setLastModified(modified) }

    // Granting before start lets the dashboard open straight to the lists without the prompt.
    private fun grantFolder() = ExternalStorageStandIn.grantFolder(app)

    private fun start() {
        activity = Robolectric.buildActivity(StatusHostActivity::class.java).setup().get()
        dashboard = WAStatusesDashboardFragment()
        // commitNow makes the fragment's view exist before idle runs.
        activity.supportFragmentManager.beginTransaction().add(activity.binding.root.id, dashboard).commitNow()
        idle()
    }

    /** Lets the main looper and the lists' background loads run for a while. */
    private fun idle(seconds: Long = 2) {
        // With the default of 2, that is 20 rounds, each advancing the looper clock by 100 ms and
        // sleeping 50 ms for background loads: 2 s of looper time, about 1 s of real time.
        repeat(seconds.toInt() * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    // Tab fragments are looked up by the pager's f<position> tag; the !! throws if that tab has
    // not been created yet.
    private fun tab(position: Int): Fragment = dashboard.childFragmentManager.findFragmentByTag("f$position")!!

    /** The list of the Images (0), Videos (1) or Saved (2) tab. */
    private fun list(position: Int): RecyclerView =
        tab(position).requireView().findViewById(
            listOf(R.id.recyclerViewFragmentImageStatus, R.id.recyclerViewFragmentVideoStatus, R.id.listFragmentSavedStatus)[position]
        )

    /** The file names of the statuses a tab lists, in order. */
    private fun names(position: Int) = (list(position).adapter as ListAdapter<*, *>).currentList.map {
        // Each tab lists its own item type. A document Uri's last segment can still hold slashes,
        // so only the text after the last '/' is kept as the file name.
        when (it) {
            is ItemImageStatus -> it.uri
            is ItemVideoStatus -> it.uri
            else -> (it as ItemSavedStatus).uri
        }.lastPathSegment!!.substringAfterLast('/')
    }

    // A visible contentGroup means the folder prompt is showing.
    private fun promptShown() = (dashboard.binding as CoordinatorPagerBinding).contentGroup.visibility == View.VISIBLE

    @Test
    fun firstRunAsksForTheStatusFolderThenListsTheImagesNewestFirst() {
        // Of these six files only the three images should be listed, merged from both folders; the
        // video, .nomedia and text files are left out.
        status("old.jpg", 1_000_000)
        status("new.jpg", 3_000_000)
        status("business.png", 2_000_000, business = true)
        status("clip.mp4", 4_000_000)
        status(".nomedia", 5_000_000)
        status("notes.txt", 5_000_000)
        start()
        // No folder has been granted yet, so the prompt shows.
        assertTrue(promptShown())

        val button = ShadowDialog.getLatestDialog().findViewById<android.widget.Button>(R.id.buttonNextFragmentDialogStoragePermission)
        assertEquals("Allow access", button.text.toString())
        button.performClick()
        // The hint over the picker is started last.
        val overlay = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AccessPermissionOverlayActivity::class.java.name, overlay.component?.className)
        // The picker is taken second because the overlay hint was started after it.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.action)
        // The picker is expected to start at the Android/media folder of primary storage.
        assertEquals(
            "primary:Android/media",
            DocumentsContract.getDocumentId(picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI))
        )

        // The stored media tree is returned as the picked folder.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(ExternalStorageStandIn.mediaTree))
        // A longer wait, since the grant sets off the list loads.
        idle(3)

        assertEquals(ExternalStorageStandIn.mediaTree.toString(), DIComponent().sharedPrefs.itemStatusFolderUriAccess.value)
        assertFalse(promptShown())
        // Newest first by modified time: new.jpg at 3_000_000, then business.png at 2_000_000,
        // then old.jpg at 1_000_000.
        assertEquals(listOf("new.jpg", "business.png", "old.jpg"), names(0))
        // Exactly one unique status-check work is expected to be enqueued after the grant.
        val check = WorkManager.getInstance(app).getWorkInfosForUniqueWork(SharedViewModel.STATUS_CHECK_WORK).get()
        assertEquals(1, check.size)
    }

    @Test
    fun aCancelledPickKeepsThePromptWhichAsksAgain() {
        start()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.buttonNextFragmentDialogStoragePermission).performClick()
        // The first started activity is the overlay hint, which is discarded so the next call
        // returns the picker.
        shadowOf(activity).nextStartedActivityForResult
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null)
        idle(3)

        assertEquals("null", DIComponent().sharedPrefs.itemStatusFolderUriAccess.value)
        assertTrue(promptShown())
        (dashboard.binding as CoordinatorPagerBinding).secondButton.performClick()
        // The prompt's second button is expected to show a new dialog, not reuse the first one.
        assertTrue(ShadowDialog.getLatestDialog() !== dialog && ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theVideosTabListsTheVideosNewestFirst() {
        // Only the two videos should be listed, merged across both folders, second.mp4 at
        // 2_000_000 first.
        status("first.mp4", 1_000_000)
        status("second.mp4", 2_000_000, business = true)
        status("photo.jpg", 3_000_000)
        status(".nomedia", 3_000_000)
        grantFolder()
        start()

        assertFalse(promptShown())
        assertEquals(listOf("second.mp4", "first.mp4"), names(1))
    }

    @Test
    fun theSavedTabListsTheSavedFolder() {
        // The saved tab reads the package-named Media folder under the public Pictures directory.
        val saved = File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "${app.packageName}/Media")
        saved.mkdirs()
        File(saved, "kept.jpg").apply { writeText("x"); setLastModified(1_000_000) }
        File(saved, "kept.mp4").apply { writeText("x"); setLastModified(2_000_000) }
        start()

        // Saved images and videos are listed together, newest first: kept.mp4 at 2_000_000 before
        // kept.jpg.
        assertEquals(listOf("kept.mp4", "kept.jpg"), names(2))
    }

    @Test
    fun anEmptyStatusFolderShowsTheEmptyStateWhoseButtonPicksTheFolderAgain() {
        // No status file is written before start, so the image list begins empty.
        ExternalStorageStandIn.statusFolder()
        grantFolder()
        start()

        assertEquals(0, list(0).adapter!!.itemCount)
        val retry = tab(0).requireView().findViewById<View>(R.id.btnRetryFragmentImageStatus)
        assertEquals(View.VISIBLE, retry.visibility)

        // The file is written only after the empty state shows, so it appears only if the retry
        // reloads the list.
        status("later.jpg", 1_000_000)
        // The retry button is expected to open the folder picker again rather than just reload.
        retry.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.action)
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(ExternalStorageStandIn.mediaTree))
        idle()

        assertEquals(listOf("later.jpg"), names(0))
    }

    @Test
    fun tappingAnImageAsksForItsPreview() {
        status("a.jpg", 1_000_000)
        status("b.jpg", 2_000_000)
        grantFolder()
        start()

        // Position 1 holds a.jpg, the older file, since b.jpg at 2_000_000 sorts first.
        list(0).findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // The tap is expected only to post these directions to the shared navigation event; the
        // expected directions carry position 1.
        assertEquals(ActionFragmentDashboardToFragmentImageStatusPreview(1), DIComponent().navigation.directionsEvent.value)
    }

    @Test
    fun backGoesToTheFirstTabThenAsksForARatingOnceThenLeavesOnADoubleBack() {
        grantFolder()
        start()
        (dashboard.binding as CoordinatorPagerBinding).viewPager.currentItem = 2
        idle()

        // The first back from the Saved tab moves the pager to the first tab without leaving.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(0, (dashboard.binding as CoordinatorPagerBinding).viewPager.currentItem)

        // On the first tab, with a rating still required, back shows the rating dialog.
        activity.onBackPressedDispatcher.onBackPressed()
        val rating = ShadowDialog.getLatestDialog().findViewById<RatingBar>(R.id.ratebarFragmentDialogRateUs)
        // Five stars is expected to open a page whose data names the app's package, and to clear
        // the rating flag.
        rating.rating = 5f
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.contains(app.packageName))
        assertFalse(DIComponent().sharedPrefs.isRatingRequired)

        // The third back only shows the double-tap toast, and a fourth back right after it
        // finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(app.getString(R.string.double_tap_back_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withTheExitAdLoadedBackOnTheFirstTabOffersToLeave() {
        // Online, with the ads configuration that the splash fetched before this screen opened.
        setOnline(true)
        // An empty callback is enough here; the test only needs the configuration in place before
        // the screen opens.
        DIComponent().firebase.fetchRemoteConfig(true) {}
        grantFolder()
        start()

        // With the exit ad available, back on the first tab shows the sheet instead of the rating
        // dialog.
        activity.onBackPressedDispatcher.onBackPressed()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        // The sheet's action button is expected to finish the activity.
        sheet.findViewById<View>(R.id.linear_action_button).performClick()

        assertTrue(activity.isFinishing)
    }
}
