/*
 * Checks the settings screen hosted with the pref_navigation graph: which destination each row
 * opens, the share and store intents it starts, the rating dialog and the notification switch.
 * Stored flags are read and written through DIComponent's sharedPrefs, so a value a test sets,
 * such as isAppPurchased, changes what the next tap does. Started activities are taken from the
 * activity's shadow one at a time, and Koin is stopped after each test.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.settings.presentation.ui

import android.Manifest
import android.content.Intent
import android.widget.RatingBar
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.host
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.idle
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tapNavigation
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tap
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FragmentSettingsTest {

    @After
    fun tearDown() = stopKoin()

    private val fragment = FragmentSettings()
    /**
     * This is a getter, so each read builds a DIComponent and sees the stored values as they are
     * now.
     */
    private val prefs get() = DIComponent().sharedPrefs
    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so two calls give two
     * successive starts.
     */
    private fun startedIntent(): Intent = shadowOf(fragment.requireActivity()).nextStartedActivity

    @Test
    fun eachRowOpensItsScreenAndBackLeavesTheSettings() {
        val nav = host(fragment, R.id.pref_navigation)
        val rows = mapOf(
            fragment.binding.sectionOne to R.id.fragmentInAppLanguage,
            fragment.binding.sectionTwo to R.id.fragmentSettingsAppTheme,
            fragment.binding.sectionThree to R.id.fragmentFeedback,
            // Unpaid, the guide button offers premium first.
            fragment.binding.appGuideButton to R.id.fragmentAppPremium,
        )
        // Each row is tapped from the settings screen, and popping back after each check returns
        // there before the next tap.
        for ((row, screen) in rows) {
            tap(row)
            assertEquals(screen, nav.currentDestination?.id)
            nav.popBackStack()
        }
        // Once the app is marked purchased, the same guide button skips premium and opens the
        // usage guide.
        prefs.isAppPurchased = true
        tap(fragment.binding.appGuideButton)
        assertEquals(R.id.fragmentInAppAppUsageGuide, nav.currentDestination?.id)
        nav.popBackStack()

        // The toolbar's navigation button leaves the settings for fragmentDashboard.
        tapNavigation(fragment.binding.toolbar)
        assertEquals(R.id.fragmentDashboard, nav.currentDestination?.id)
    }

    @Test
    fun theShareRowSendsTheStoreLinkAndTheStoreRowOpensTheStorePage() {
        host(fragment, R.id.pref_navigation)
        tap(fragment.binding.sectionFive)
        // The share row starts an ACTION_SEND whose text is the Play Store page of the app's own
        // package.
        val intent = startedIntent()
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=${fragment.requireContext().packageName}",
            intent.getStringExtra(Intent.EXTRA_TEXT))

        tap(fragment.binding.sectionFour)
        assertEquals("market://details?id=${fragment.requireContext().packageName}", startedIntent().dataString)
    }

    @Test
    fun fourStarsOpenTheStorePageAndFewerAMailToSupport() {
        host(fragment, R.id.pref_navigation)
        // A second tap while the rating dialog is open must not stack another dialog.
        tap(fragment.binding.sectionSix)
        tap(fragment.binding.sectionSix)
        // One dialog at a time.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        // The rating is set as a user would set it, and four stars must close the dialog and open
        // the store page.
        ShadowDialog.getLatestDialog().findViewById<RatingBar>(R.id.ratebarFragmentDialogRateUs).rating = 4f
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("market://details?id=${fragment.requireContext().packageName}", startedIntent().dataString)

        // Closed, the dialog can be opened again.
        tap(fragment.binding.sectionSix)
        // Two stars lead to mail instead of the store.
        ShadowDialog.getLatestDialog().findViewById<RatingBar>(R.id.ratebarFragmentDialogRateUs).rating = 2f
        idle()
        // The started intent is a chooser, which carries the mail intent under EXTRA_INTENT, and
        // the recipient list must be exactly the support address.
        val mail = startedIntent().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(fragment.getString(R.string.support_email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }

    @Test
    fun theNotificationSwitchAsksForThePermissionAndStoresTheChoice() {
        host(fragment, R.id.pref_navigation)
        val switch = fragment.binding.switchToggle
        // Setting isChecked from code fires the switch's change listener, as a tap would.
        switch.isChecked = true
        // Not allowed yet: the switch waits for the answer.
        assertFalse(switch.isChecked)
        val activity = fragment.requireActivity()
        // The request is read back so that its code and permissions can be answered below.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Nothing is stored until the permission is granted.
        assertFalse(prefs.shouldShowStatusNotification)

        shadowOf(activity).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // 0 is PackageManager.PERMISSION_GRANTED, and the result is delivered through the activity
        // with the request's own code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        idle()
        assertTrue(switch.isChecked)
        assertTrue(prefs.shouldShowStatusNotification)

        // Turning the switch off stores false at once, with no permission request.
        switch.isChecked = false
        assertFalse(prefs.shouldShowStatusNotification)
    }
}
