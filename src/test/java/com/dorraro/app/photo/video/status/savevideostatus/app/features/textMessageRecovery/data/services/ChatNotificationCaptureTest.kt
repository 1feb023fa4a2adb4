/*
 * Drives chat-notification capture end to end under Robolectric. Each test builds
 * StatusBarNotifications and hands them straight to a created ChatNotificationListener, then reads
 * the results back through TextMessageRecoveryRepository's LiveData queries. post delivers one
 * notification and then settles. awaitValue runs the main looper until a LiveData value passes a
 * test. tearDown stops Koin and then calls forgetRepository, so the next test starts from a new
 * repository instance. settle and forgetRepository are top-level so that the fragment tests can
 * import them.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.lifecycle.LiveData
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.repository.TextMessageRecoveryRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatNotificationCaptureTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * create() runs the service's onCreate before any test posts, and the tests then call
     * onNotificationPosted directly instead of going through a system binding.
     */
    private val listener = Robolectric.buildService(ChatNotificationListener::class.java).create().get()

    @After
    fun tearDown() {
        stopKoin()
        forgetRepository()
    }

    @Test
    fun chatNotificationsBecomeChatsWithTheirMessagesInOrder() {
        post("com.whatsapp", "Alice", "Hi there", 1_000)
        // A second package, ending in .w4b, is expected to feed the same chat list, so its sender
        // shows up as a second chat.
        post("com.whatsapp.w4b", "Bob", "Meeting at 5", 2_000)
        // This text is the chat app's notice for a deleted message; the test expects it to be
        // stored like any other message and also to raise exactly one alert.
        post("com.whatsapp", "Alice", "This message was deleted", 3_000)
        post("com.whatsapp", "Alice", "Are you there?", 4_000)

        val repository = TextMessageRecoveryRepository.getInstance(context)
        // The test waits for the newest message too, because an earlier emission can already hold
        // two chats whose last message is older.
        val chats = awaitValue(repository.fetchTextChatList()) { list -> list.size == 2 && list.any { it.message == "Are you there?" } }
        // Chats are expected one per sender, newest last message first: 4_000 for the first sender
        // comes before 2_000 for the second.
        assertEquals(listOf("Alice" to "Are you there?", "Bob" to "Meeting at 5"), chats.map { it.name to it.message })
        // Within a chat the messages come oldest first, and the deletion notice stays in as the
        // second of the three.
        val alice = awaitValue(repository.fetchMessagesByUser("Alice")) { it.size == 3 }
        assertEquals(listOf("Hi there", "This message was deleted", "Are you there?"), alice.map { it.message })

        // The deletion is told to the user, and the deleted message can still be read.
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        // Only one alert is expected, so the ordinary messages posted around it must raise none.
        assertEquals(1, notifications.size)
        assertEquals("Alice deleted a message", notifications[0].extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun otherAppsSummariesAndRepeatsAreLeftOut() {
        post("com.whatsapp", "Alice", "Hi there", 1_000)
        post("com.whatsapp", "Alice", "Hi there", 1_000)
        // A package other than the chat app's is expected to be ignored.
        post("com.example.mail", "Carol", "Invoice", 2_000)
        // A group summary is expected to be dropped even when it comes from the chat app.
        post("com.whatsapp", "WhatsApp", "2 messages from 2 chats", 3_000, summary = true)

        val chats = awaitValue(TextMessageRecoveryRepository.getInstance(context).fetchTextChatList()) { it.isNotEmpty() }
        // Gives writes from the later posts time to land before the message count is read.
        settle()
        assertEquals(listOf("Alice"), chats.map { it.name })
        assertEquals(1, awaitValue(TextMessageRecoveryRepository.getInstance(context).fetchMessagesByUser("Alice")) { true }.size)
    }

    @Test
    fun keptChatsOutliveARestartOfTheApp() {
        post("com.whatsapp", "Alice", "Hi there", 1_000)
        awaitValue(TextMessageRecoveryRepository.getInstance(context).fetchTextChatList()) { it.size == 1 }

        // The next getInstance builds a new repository, so the message has to come back from what
        // was written and not from the old instance.
        forgetRepository()
        val chats = awaitValue(TextMessageRecoveryRepository.getInstance(context).fetchMessagesByUser("Alice")) { it.isNotEmpty() }
        assertEquals("Hi there", chats.single().message)
    }

    /** What the system does when the chat app posts a notification. */
    private fun post(pkg: String, title: String, text: String, time: Long, summary: Boolean = false) {
        // The group flags are what let the second test mark one notification as a summary.
        val notification = Notification.Builder(context, "chats")
            .setContentTitle(title).setContentText(text).setWhen(time)
            .setGroup("chats").setGroupSummary(summary).build()
        // Both the id and the post time come from time, so posts made at the same time share them.
        listener.onNotificationPosted(
            StatusBarNotification(pkg, pkg, time.toInt(), null, 10_001, 0, 0, notification, Process.myUserHandle(), time)
        )
        // Settling after each post lets one post's writes finish before the next arrives, which
        // keeps their stored order.
        settle()
    }

    /** The first value of [data] that [done] accepts, waiting for Room's background queries. */
    private fun <T> awaitValue(data: LiveData<T>, done: (T) -> Boolean): T {
        var last: T? = null
        data.observeForever { last = it }
        // At most 100 rounds of idling plus a 50 ms sleep, about 5 seconds, before the test fails.
        repeat(100) {
            // Idling the main looper delivers the values that Room's background queries post to
            // the LiveData.
            shadowOf(Looper.getMainLooper()).idle()
            // The return leaves awaitValue itself as soon as an accepted value has arrived.
            last?.let { if (done(it)) return it }
            Thread.sleep(50)
        }
        throw AssertionError("no value came that matched; the last was $last")
    }
}

/** Gives Room's background queries time to deliver whatever they still would. */
fun settle() = repeat(10) {
    // Ten rounds of idling with a 30 ms sleep, about 300 ms in total.
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(30)
}

/** A new process: the repository and its database are opened again. */
fun forgetRepository() {
    // The field is read by name through reflection, so renaming instance in the repository breaks
    // every test that uses this.
    val field = TextMessageRecoveryRepository::class.java.getDeclaredField("instance")
    field.isAccessible = true
    // The null receiver works because the field is static; setting it to null makes the next
    // getInstance create a new repository.
    field.set(null, null)
}
