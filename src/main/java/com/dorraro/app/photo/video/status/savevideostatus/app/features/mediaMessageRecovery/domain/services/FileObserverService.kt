/*
 * Runs as a foreground service that watches a fixed set of media folders under external storage
 * for file changes for as long as it lives. onCreate does all the setup once per service instance.
 * It registers a notification channel and enters the foreground with an ongoing notification that
 * opens EntranceActivity. It then builds the folder list for the running Android version and
 * attaches one FileObserver to each folder that exists, picking the observer class by version and
 * path. Every started observer is kept in a list so onDestroy can stop them all, and the companion
 * flag isRunning is true from onCreate until onDestroy.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Environment
import android.os.FileObserver
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.entrance.presentation.ui.EntranceActivity
import java.io.File
import app.media.observer.LatestFolderObserver
import app.media.observer.LegacyMediaObserver
import app.media.observer.ScopedMediaObserver

class FileObserverService : Service() {
    /**
     * Holds only the observers that were actually started; onDestroy walks this list to stop them,
     * so an observer started without being added here would not be stopped by onDestroy.
     */
    private val observers = ArrayList<FileObserver>()

    /**
     * Returning null means clients can only start this service, not bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /**
         * Process-wide flag: it is set true at the start of onCreate and false at the end of
         * onDestroy, so it reads true for the whole life of an instance.
         */
        var isRunning: Boolean = false
    }

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        Log.d("ServiceCheck", "FileObserverService")

        Log.w("postNotification", "postNotification ENTER")
        // CLEAR_TOP brings an existing EntranceActivity in the task back to the top and finishes
        // any activities above it, rather than stacking a second copy.
        val intent = Intent(this, EntranceActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

        // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent is
        // reused and its extras are replaced. FLAG_MUTABLE states the mutability explicitly, which
        // API 31 and later require.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        // Channels exist only from Android O. The id "101" created here must match the id given to
        // the builder below. Running this on every onCreate does no harm, because creating a
        // channel whose id already exists only updates its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                "101",
                "NotificationOreo",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            mChannel.description = "Test Channel Demo"
            mChannel.setShowBadge(false)
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val builder = NotificationCompat.Builder(this, "101")
            builder.setContentTitle("Detecting Deleted Media") // Title of the notification
            builder.setContentText(getString(R.string.app_name) + " is actively monitoring and recovering deleted messages and media.") // Content of the notification
            builder.setSmallIcon(R.mipmap.ic_launcher) // small icon resource
            builder.setContentIntent(pendingIntent)
            // Ongoing keeps the user from swiping the notification away while the service runs.
            builder.setOngoing(true)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setCategory(Notification.CATEGORY_SERVICE)
            // IMMEDIATE asks the system to show the notification at once rather than deferring it,
            // which newer Android versions may do for foreground services.
            builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            val notification: Notification = builder.build() // Creates the Notification object

            Log.w("postNotification", "postNotification O")

            // On API 29+ the service enters the foreground with its type, data sync; below that
            // directly, both with id 101.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                startForeground(101, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            else
                startForeground(101, notification)

            Log.w("postNotification", "startForeground O")

        } else {
            // Below O there is no channel and no startForegroundService deadline; the service
            // still enters the foreground, with a bare Notification built without the builder.
            startForeground(101, Notification())
        }

        // Get a list of folders where deleted media might be stored
        val folderPaths = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            // From Android R the list holds eight folders under Android/media: images, video,
            // audio and voice notes for each of two package folders. Earlier versions watch those
            // same eight plus eight root-level folders, sixteen in all. File(parent, child) joins
            // the leading-slash child under the storage root and drops any trailing slash, so the
            // later "Voice Notes" substring checks still match.
            listOf(
                File(
                    Environment.getExternalStorageDirectory(),
                    "/Android/media/com.whatsapp/WhatsApp/Media/Whatsapp Images/"
                ).path,
                File(
                    Environment.getExternalStorageDirectory(),
                    "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Images/"
                ).path,
                File(
                    Environment.getExternalStorageDirectory(),
                    "/Android/media/com.whatsapp/WhatsApp/Media/Whatsapp Video/"
                ).path,
                File(
                    Environment.getExternalStorageDirectory(),
                    "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Video"
                ).path,
                File(
                    Environment.getExternalStorageDirectory(),
                    "/Android/media/com.whatsapp/WhatsApp/Media/Whatsapp Audio/"
                ).path,
                File(
                    Environment.getExternalStorageDirectory(),
                    "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Audio"
                ).path,
                File(
                    Environment.getExternalStorageDirectory(),
                    "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes/"
                ).path,
                File(
                    Environment.getExternalStorageDirectory(),
                    "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Voice Notes"
                ).path
            )
        else
            listOf(
                File(
                    Environment.getExternalStorageDirectory(),
                    "/Android/media/com.whatsapp/WhatsApp/Media/Whatsapp Images/"
                ).path,
                File(
                    Environment.getExternalStorageDirectory(),
                    "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Images/"
                ).path,
                File(
                    Environment.getExternalStorageDirectory(),
                    "/Android/media/com.whatsapp/WhatsApp/Media/Whatsapp Video/"
                ).path,
                File(
                    Environment.getExternalStorageDirectory(),
                    "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Video"
                ).path,
                File(
                    Environment.getExternalStorageDirectory(),
                    "/Android/media/com.whatsapp/WhatsApp/Media/Whatsapp Audio/"
                ).path,
                File(
                    Environment.getExternalStorageDirectory(),
                    "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Audio"
                ).path,
                File(
                    Environment.getExternalStorageDirectory(),
                    "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes/"
                ).path,
                File(
                    Environment.getExternalStorageDirectory(),
                    "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Voice Notes"
                ).path,

                File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Images").path,
                File(
                    Environment.getExternalStorageDirectory(),
                    "/WhatsApp Business/Media/WhatsApp Business Images"
                ).path,
                File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Video").path,
                File(
                    Environment.getExternalStorageDirectory(),
                    "/WhatsApp Business/Media/WhatsApp Business Video"
                ).path,
                File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Audio").path,
                File(
                    Environment.getExternalStorageDirectory(),
                    "/WhatsApp Business/Media/WhatsApp Business Audio"
                ).path,
                File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Voice Notes").path,
                File(
                    Environment.getExternalStorageDirectory(),
                    "/WhatsApp Business/Media/WhatsApp Business Voice Notes"
                ).path
            )

        //For each potential folder path
        for (path in folderPaths) {
            // Create a File object for the current folder path
            val directory = File(path)
            // Check if the folder exists and is a directory
            val observer = if (directory.exists() && directory.isDirectory) {
                // On R and later, Voice Notes folders get LatestFolderObserver and every other
                // folder gets ScopedMediaObserver, both constructed with the File.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (path.contains("Voice Notes")) {
                        Log.d("ServiceCheckVoiceMail", "WAMediaObserverVoiceMail29 path $path")
                        LatestFolderObserver(this, directory)
                    } else {
                        ScopedMediaObserver(this, directory)
                    }
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    // On Q only the Voice Notes folders under Android/media get
                    // LatestFolderObserver. The root-level Voice Notes folders lack
                    // "/Android/media/", so they fall through to LegacyMediaObserver with the
                    // rest. Example: of the sixteen Q paths, two get LatestFolderObserver and the
                    // other fourteen get LegacyMediaObserver, counting only those that exist.
                    if (path.contains("/Android/media/") && path.contains("Voice Notes")) {
                        LatestFolderObserver(this, directory)
                    } else {
                        LegacyMediaObserver(this, path)
                    }
                } else {
                    Log.w("FileObserverService", "createObserver")
                    // Below Q every existing folder gets LegacyMediaObserver, which takes the path
                    // string rather than the File.
                    LegacyMediaObserver(this, path)
                }
            } else {
                // Existence is checked only here in onCreate, so a folder created later is not
                // watched until a new service instance runs onCreate again.
                Log.w("FileObserverService", "Folder does not exist: $path")
                null
            }

            // A missing folder yields null and skips this block. Each created observer is recorded
            // in the list before startWatching, so onDestroy can stop it later.
            observer?.apply {
                // Start watching for file changes
                observers.add(this)
                startWatching()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each observer is stopped before the list is cleared; clearing alone would drop the
        // references without ever calling stopWatching.
        observers.forEach { it.stopWatching() }
        observers.clear()
        isRunning = false
    }
}
