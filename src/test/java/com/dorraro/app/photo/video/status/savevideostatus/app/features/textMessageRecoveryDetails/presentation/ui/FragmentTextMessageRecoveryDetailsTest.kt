/*
 * Opens FragmentTextMessageRecoveryDetails for one chat, with arguments built by the dashboard's
 * navigation action. The test checks that the toolbar shows the sender and that only that sender's
 * messages are listed, oldest first. It also checks that back returns to the dashboard. Rows are
 * written directly through TextMessageRecoveryRepository. The fragment is then placed with host,
 * and the NavController it returns is checked after back.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecoveryDetails.presentation.ui

import android.os.Looper
import android.widget.TextView
import app.dashboard.nav.ActionFragmentDashboardToFragmentTextMessageRecoveryDetails
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.repository.TextMessageRecoveryRepository
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.entities.ItemTextChat
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.host
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.idle
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.services.forgetRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FragmentTextMessageRecoveryDetailsTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
        forgetRepository()
    }

    @Test
    fun aChatShowsItsSenderAndOnlyItsMessagesOldestFirst() {
        val repository = TextMessageRecoveryRepository.getInstance(context)
        runBlocking {
            // The rows are saved out of time order, with another sender in between, so the list
            // has to filter by name and sort by time.
            repository.saveMessage(ItemTextChat(name = "Alice", message = "Second", time = 2_000, profilePictureUri = null))
            repository.saveMessage(ItemTextChat(name = "Bob", message = "Other chat", time = 1_500, profilePictureUri = null))
            repository.saveMessage(ItemTextChat(name = "Alice", message = "First", time = 1_000, profilePictureUri = null))
        }
        // This item matches the row at 2_000, and its name decides whose messages the screen
        // loads.
        val chat = ItemTextChat(name = "Alice", message = "Second", time = 2_000, profilePictureUri = null)
        val fragment = FragmentTextMessageRecoveryDetails()
        fragment.arguments = ActionFragmentDashboardToFragmentTextMessageRecoveryDetails(chat).arguments
        // host is given the action that leads to this screen, and the navigation check at the end
        // uses the controller it returns.
        val navController = host(fragment, R.id.action_dashboardFragment_to_textMessageRecoveryDetailsFragment)
        assertEquals("Alice", fragment.binding.toolbar.title.toString())

        val list = fragment.binding.recyclerView
        // Each of up to 100 rounds runs the main looper and, until the adapter holds two items,
        // sleeps 30 ms while Room's query delivers.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter!!.itemCount == 2) return@repeat
            Thread.sleep(30)
        }
        // An explicit measure and a layout at 1080 by 1920 make the list create its rows before
        // getChildAt reads them.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val shown = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.recovered_message).text.toString() }
        // First at 1_000 comes before Second at 2_000, and the other sender's row is left out.
        assertEquals(listOf("First", "Second"), shown)

        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        // Lets the back navigation finish before the destination is read.
        idle()
        assertEquals(R.id.fragmentDashboard, navController.currentDestination?.id)
    }
}
