/*
 * Drives the in-app usage guide fragment, hosted by the shared host helper with the main graph's
 * controller moved through R.id.pref_navigation to the guide. One test pages forward and back with
 * the two buttons and checks the pager position, the forward button's label, whether the back
 * button is enabled and the state of the three chips. The other finishes the guide and checks
 * which destination the controller lands on. Koin is stopped after each test so the next test's
 * app start can set it up again.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.appUsageGuide.presentation.inAppAppUsage.ui

import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.host
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentInAppAppUsageGuideTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theButtonsPageThroughTheGuideWithTheChipsFollowing() {
        val fragment = FragmentInAppAppUsageGuide()
        host(fragment, R.id.pref_navigation, R.id.fragmentInAppAppUsageGuide)
        val b = fragment.binding
        // Each chip becomes a pair of (checked, icon visible), so one list comparison covers all
        // three chips at once.
        val chips = { listOf(b.firstChip, b.secondChip, b.thirdChip).map { it.isChecked to it.isChipIconVisible } }
        assertEquals(3, b.pager.adapter?.itemCount)
        // On the first of the three pages the back button starts out disabled.
        assertFalse(b.secondButton.isEnabled)

        // tap resets the click debounce each time, so both taps count: the pager goes from page 0
        // to page 2, the last page, where the forward button shows the done text.
        tap(b.firstButton)
        tap(b.firstButton)
        assertEquals(2, b.pager.currentItem)
        assertTrue(b.secondButton.isEnabled)
        assertEquals(fragment.getString(R.string.guide_done), b.firstButton.text.toString())
        assertEquals(listOf(true to true, true to true, true to false), chips())

        // One back tap returns to page 1. The third chip is unchecked again, and the second chip
        // loses its icon.
        tap(b.secondButton)
        assertEquals(1, b.pager.currentItem)
        assertEquals(fragment.getString(R.string.guide_next), b.firstButton.text.toString())
        assertEquals(listOf(true to true, true to false, false to false), chips())
    }

    @Test
    fun finishingTheGuideLeadsBackToTheDashboard() {
        val fragment = FragmentInAppAppUsageGuide()
        val navController = host(fragment, R.id.pref_navigation, R.id.fragmentInAppAppUsageGuide)
        // Two taps reach the last page, and the third tap, now on the done button, leaves the
        // guide.
        repeat(3) { tap(fragment.binding.firstButton) }
        assertEquals(R.id.fragmentDashboard, navController.currentDestination?.id)
    }
}
