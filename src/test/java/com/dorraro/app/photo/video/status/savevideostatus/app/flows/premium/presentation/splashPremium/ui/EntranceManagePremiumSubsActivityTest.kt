/*
 * Checks the subscription-management screen. Tapping its title opens the store's subscriptions
 * page with this app's package as the query. Back starts MainActivity and finishes the screen.
 * Onboarding is marked done first, and the test expects back to lead to the main screen under that
 * setting.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.premium.presentation.splashPremium.ui

import com.dorraro.app.photo.video.status.savevideostatus.app.flows.idle
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tap
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EntranceManagePremiumSubsActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLinksOpenTheStoresSubscriptionsAndBackGoesToTheMainScreen() {
        DIComponent().sharedPrefs.showAppBoardingScreens = false
        val activity = Robolectric.buildActivity(EntranceManagePremiumSubsActivity::class.java).setup().get()
        // tap resets the click debounce, so the title's listener runs even right after setup.
        tap(activity.binding.titleText)
        assertEquals("https://play.google.com/store/account/subscriptions?package=${activity.packageName}",
            shadowOf(activity).nextStartedActivity.dataString)

        // Back goes through the dispatcher as a system back would, and idle lets its callback
        // finish before the started screen is read.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
