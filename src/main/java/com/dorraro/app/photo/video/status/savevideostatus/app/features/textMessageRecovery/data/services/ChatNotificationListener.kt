package com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.services

import android.app.Notification
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import java.io.File

/**
 * Hands each message notification of the chat apps to [TextMessageNotificationReceiver], which
 * keeps it: the sender, the text, when it came, the sender's picture, and whether the text says
 * the message was deleted. Notifications of other apps and group summaries are left out.
 */
class ChatNotificationListener : NotificationListenerService() {

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        if (sbn.packageName !in CHAT_APPS) return
        val notification = sbn.notification
        if (notification.flags and Notification.FLAG_GROUP_SUMMARY != 0) return
        val extras = notification.extras
        val title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
        val text = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()
        if (title.isNullOrEmpty() || text.isNullOrEmpty()) return

        val intent = Intent(this, TextMessageNotificationReceiver::class.java)
            .putExtra("title", title)
            .putExtra("text", text)
            .putExtra("time", if (notification.`when` > 0) notification.`when` else sbn.postTime)
            .putExtra("profile_picture_uri", saveProfilePicture(notification, title))
            .putExtra("isDeleted", text in DELETED_TEXTS)
            .putExtra("app", appName(sbn.packageName))
        sendBroadcast(intent)
    }

    /** The notification's large icon as a file of this app, or null when it has none. */
    private fun saveProfilePicture(notification: Notification, sender: String): String? {
        val drawable = notification.getLargeIcon()?.loadDrawable(this) ?: return null
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return null
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        val file = File(File(filesDir, "profile_pictures").apply { mkdirs() }, "${sender.hashCode()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file).toString()
    }

    private fun appName(packageName: String): String = try {
        packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
    } catch (e: Exception) {
        packageName
    }

    companion object {
        val CHAT_APPS = setOf("com.whatsapp", "com.whatsapp.w4b")

        /** What the chat app shows in place of a message its sender deleted. */
        val DELETED_TEXTS = setOf("This message was deleted", "This message was deleted.")
    }
}
