/*
 * Tests the messages tab of the recovery screen. They cover the notification-access button and the
 * chat list built from rows saved through TextMessageRecoveryRepository. They also check that
 * tapping a row opens the chat, and that the screens' LiveData stop following the database once
 * those screens are gone. Each test reaches the tab through openRecoveryTab().page(0) and writes
 * rows with saveMessage inside runBlocking. idleUntil and settle give Room's background queries
 * time to deliver, and tearDown stops Koin and drops the repository instance between tests.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.presentation.ui

import ads.idleUntil
import android.app.Activity
import android.content.ComponentName
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.binding.GroupListBinding
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost.screen
import com.dorraro.app.photo.video.status.savevideostatus.app.features.messageRecovery.presentation.ui.mainScreen
import com.dorraro.app.photo.video.status.savevideostatus.app.features.messageRecovery.presentation.ui.openRecoveryTab
import com.dorraro.app.photo.video.status.savevideostatus.app.features.messageRecovery.presentation.ui.page
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.repository.TextMessageRecoveryRepository
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.services.ChatNotificationListener
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.entities.ItemTextChat
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.presentation.viewModel.ViewModelTextMessagesRecovery
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecoveryDetails.presentation.viewModel.ViewModelTextMessagesRecoveryDetails
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.presentation.ui.FragmentDashboard
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tap
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.services.forgetRepository
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.services.settle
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
class FragmentTextMessageRecoveryTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
        forgetRepository()
    }

    /**
     * Page 0 of the recovery pager is expected to be the messages tab; the cast fails if another
     * fragment sits there.
     */
    private fun messagesTab() = openRecoveryTab().page(0) as FragmentTextMessageRecovery

    @Test
    fun theButtonOpensTheNotificationAccessSettingsUntilAccessIsGranted() {
        val tab = messagesTab()
        // The tab's binding is cast to GroupListBinding to reach its button, list and content
        // group.
        val button = (tab.binding as GroupListBinding).actionButton
        // Listener access has not been granted yet, so the button is expected to show.
        assertEquals(View.VISIBLE, button.visibility)

        tap(button)
        // The tap is expected to start the settings screen for a result, which is answered below.
        val settings = shadowOf(tab.requireActivity()).nextStartedActivityForResult
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.intent.action)
        // The user turns the app's listener on, and comes back.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, ChatNotificationListener::class.java).flattenToString())
        // The settings screen gives no result, so it is answered with RESULT_CANCELED; the button
        // is still expected to hide, because access is now on.
        shadowOf(tab.requireActivity()).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)

        assertEquals(View.GONE, button.visibility)
    }

    @Test
    fun capturedChatsAreListedLatestMessageEachAndATapOpensTheChat() {
        val repository = TextMessageRecoveryRepository.getInstance(app)
        // runBlocking makes all three rows written before the tab opens.
        runBlocking {
            repository.saveMessage(ItemTextChat(name = "Alice", message = "Hi", time = 1_000, profilePictureUri = null))
            repository.saveMessage(ItemTextChat(name = "Bob", message = "Meeting at 5", time = 2_000, profilePictureUri = null))
            // A newer message for the first sender, so the list should still hold two chats, with
            // this one as that chat's latest message.
            repository.saveMessage(ItemTextChat(name = "Alice", message = "Are you there?", time = 3_000, profilePictureUri = null))
        }
        val tab = messagesTab()
        val binding = tab.binding as GroupListBinding
        // Both the adapter count and the laid-out child count are awaited, because the rows are
        // read below through getChildAt.
        idleUntil { binding.recyclerView.adapter!!.itemCount == 2 && binding.recyclerView.childCount == 2 }

        val rows = (0 until 2).map { binding.recyclerView.getChildAt(it) }
        // Sorted by each chat's latest time: 3_000 for the first sender before 2_000 for the
        // second.
        assertEquals(listOf("Alice" to "Are you there?", "Bob" to "Meeting at 5"), rows.map {
            it.findViewById<TextView>(R.id.chat_name).text.toString() to it.findViewById<TextView>(R.id.chat_message).text.toString()
        })
        // With chats present, the empty-state group is expected to be hidden.
        assertEquals(View.GONE, binding.contentGroup.visibility)

        // Taps the second row, the second sender's chat.
        tap(rows[1])
        // Three parent hops lead from the tab to FragmentDashboard, and its nav controller is the
        // one that shows the details destination.
        val main = (tab.requireParentFragment().requireParentFragment().requireParentFragment() as FragmentDashboard).findNavControllerOfMain()
        assertEquals(R.id.fragmentTextMessageRecoveryDetails, main.currentDestination?.id)
        // The tapped chat is expected under the argument key itemTextChat as a Parcelable.
        assertEquals("Bob", (main.currentBackStackEntry!!.arguments!!.getParcelable<ItemTextChat>("itemTextChat"))!!.name)

        // Back from the chat, its screen no longer follows the chat's new messages.
        val messages = ViewModelProvider(mainScreen.get().screen)[ViewModelTextMessagesRecoveryDetails::class.java].chats
        // The details screen first shows the second sender's single message.
        idleUntil { messages.value?.size == 1 }
        tab.requireActivity().onBackPressedDispatcher.onBackPressed()
        idleUntil { main.currentDestination?.id == R.id.fragmentDashboard }
        runBlocking { repository.saveMessage(ItemTextChat(name = "Bob", message = "Running late", time = 4_000, profilePictureUri = null)) }
        settle()
        assertEquals(1, messages.value!!.size)
    }

    @Test
    fun closingTheAppStopsItsChatListFollowingTheChats() {
        val repository = TextMessageRecoveryRepository.getInstance(app)
        runBlocking { repository.saveMessage(ItemTextChat(name = "Alice", message = "Hi", time = 1_000, profilePictureUri = null)) }
        val tab = messagesTab()
        // The ViewModel is scoped to the tab fragment, so its textChats is the LiveData the list
        // follows.
        val chats = ViewModelProvider(tab)[ViewModelTextMessagesRecovery::class.java].textChats
        idleUntil { chats.value?.size == 1 }

        mainScreen.get().finish()
        // finish alone does not move the lifecycle here, so it is driven through pause, stop and
        // destroy by hand.
        mainScreen.pause().stop().destroy()
        // Saved after the destroy; the list's LiveData is expected to stay at the single chat.
        runBlocking { repository.saveMessage(ItemTextChat(name = "Bob", message = "Meeting at 5", time = 2_000, profilePictureUri = null)) }
        settle()
        assertEquals(1, chats.value!!.size)
    }

    /**
     * findNavController on the dashboard returns the controller of the nav host that holds it.
     */
    private fun FragmentDashboard.findNavControllerOfMain() = androidx.navigation.fragment.NavHostFragment.findNavController(this)
}
