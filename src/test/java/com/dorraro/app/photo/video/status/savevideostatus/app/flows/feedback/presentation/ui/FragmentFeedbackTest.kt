/*
 * Checks the feedback form fragment, hosted with the main graph's controller moved through
 * R.id.pref_navigation to the form. The submit button is enabled only while there is text. The
 * mail it sends is addressed to the app's mail id and carries the chosen reason, a blank line and
 * the text. Both sending and the toolbar's back return the controller to the settings destination.
 * JUnit makes a new test instance per test, so the fragment field is fresh each time.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.feedback.presentation.ui

import android.content.Intent
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.host
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tap
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tapNavigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FragmentFeedbackTest {

    @After
    fun tearDown() = stopKoin()

    private val fragment = FragmentFeedback()

    @Test
    fun feedbackIsSentOnlyWithTextAndTheMailHoldsTheReasonAndTheText() {
        val nav = host(fragment, R.id.pref_navigation, R.id.fragmentFeedback)
        val b = fragment.binding
        assertFalse(b.submitButton.isEnabled)

        // The second reason picked here becomes the first line of the mail body.
        b.radioTwo.performClick()
        b.inputText.setText("The saved video has no sound")
        assertTrue(b.submitButton.isEnabled)
        tap(b.submitButton)

        val mail = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf(fragment.getString(R.string.mail_id)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals(fragment.getString(R.string.feedback_reason_two) + "\n\nThe saved video has no sound",
            mail.getStringExtra(Intent.EXTRA_TEXT))
        // The form closes once sent.
        assertEquals(R.id.fragmentSettings, nav.currentDestination?.id)

        // Clearing the text disables the button again, even though a reason is still picked.
        b.inputText.setText("")
        assertFalse(b.submitButton.isEnabled)
    }

    @Test
    fun theToolbarsBackLeavesTheForm() {
        val nav = host(fragment, R.id.pref_navigation, R.id.fragmentFeedback)
        // tapNavigation clicks the toolbar's first ImageButton child, which is its navigation
        // icon, and then idles the looper.
        tapNavigation(fragment.binding.toolbar)
        assertEquals(R.id.fragmentSettings, nav.currentDestination?.id)
    }
}
