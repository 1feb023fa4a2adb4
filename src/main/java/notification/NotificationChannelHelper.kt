/*
 * Builds the notification channel for new-status alerts in two steps, creating it and then setting
 * its description, both only on Android 8 (API 26) or later.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The channel of the new-status notification, "status_channel" (Android 8 and up). */
object NotificationChannelHelper {
    /**
     * IMPORTANCE_DEFAULT lets the notification make a sound without peeking onto the screen.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(): NotificationChannel =
        NotificationChannel("status_channel", "New statuses", NotificationManager.IMPORTANCE_DEFAULT)

    @RequiresApi(Build.VERSION_CODES.O)
    fun configureChannel(channel: NotificationChannel) {
        channel.description = "Tells when new statuses are uploaded"
    }
}
