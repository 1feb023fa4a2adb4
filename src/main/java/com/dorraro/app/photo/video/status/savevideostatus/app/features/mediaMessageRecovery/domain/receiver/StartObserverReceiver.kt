/*
 * Starts FileObserverService whenever any broadcast arrives, ignoring the intent's contents. On
 * Android O and later it uses startForegroundService, which obliges the service to call
 * startForeground soon after starting, as its onCreate does; older versions use a plain
 * startService.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.services.FileObserverService

class StartObserverReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val serviceIntent = Intent(context, FileObserverService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ContextCompat.startForegroundService(context, serviceIntent)
        else
            context.startService(serviceIntent)
    }
}
