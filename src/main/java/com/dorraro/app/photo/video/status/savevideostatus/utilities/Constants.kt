package com.dorraro.app.photo.video.status.savevideostatus.utilities

object Constants {
    /** The channel of the notification that resumes media monitoring (observer_start_channel). */
    const val START_NOTIFICATION_CHANNEL_NAME = "Start Observer Service"
    const val START_NOTIFICATION_CHANNEL_DESCRIPTION = "Lets you resume the monitoring of deleted media"
}
