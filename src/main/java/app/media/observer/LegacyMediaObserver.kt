/*
 * Copies each file that appears or changes in one folder into the app's StatusSaverRecoveryStorage
 * directory through MediaCopyWorker jobs. When a file is deleted from that folder, the stored
 * duplicate with the same name is queued for copying into StatusSaverRecoveredMedia. A
 * FILE_RECOVERED broadcast then goes out, and a notification that opens EntranceActivity is
 * posted. A deletion can only recover something if the copy branch already ran for that name.
 */
package app.media.observer

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.FileObserver
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.data.worker.MediaCopyWorker
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.entrance.presentation.ui.EntranceActivity

import java.io.File

/**
 * This observer is built from a path string. Its mask covers only writes, creations, moves into
 * the folder and deletions.
 */
class LegacyMediaObserver(
    private val context: Context,
    private val folderPath: String
) : FileObserver(folderPath, MODIFY or MOVED_TO or CREATE or DELETE) {

    init {
        Log.w("FileObserverService", "WAMediaObserver init")
    }

    override fun onEvent(event: Int, path: String?) {
        Log.d("FileObserverService", "onEvent $event")

        // A null path names no file, so the event is ignored.
        path?.let {
            when (event) {
                // Each of these events enqueues its own request, so a file modified several times
                // can queue several copies of the same source.
                MODIFY, CREATE , MOVED_TO -> {

                    // The path is joined as text: a folderPath of /media with path a.jpg gives
                    // /media/a.jpg.
                    val sourceStatusPath = "$folderPath/$path"
                    val destinationStatusPath = File(
                        context.filesDir,
                        "StatusSaverRecoveryStorage"
                    ).absolutePath

                    // The destination passed to MediaCopyWorker is the recovery directory itself,
                    // not a file name inside it.
                    val data = workDataOf(
                        "filePath" to sourceStatusPath,
                        "destinationPath" to destinationStatusPath
                    )

                    val copyWork =
                        OneTimeWorkRequestBuilder<MediaCopyWorker>().setInputData(data).build()

                    // Enqueue the work
                    WorkManager.getInstance(context).enqueue(copyWork)

                }

                // The deleted name is looked up in StatusSaverRecoveryStorage: deleting a.jpg
                // checks filesDir/StatusSaverRecoveryStorage/a.jpg.
                DELETE ->{

                    val sourceRecoveryDirPath= File(context.filesDir, "StatusSaverRecoveryStorage").absolutePath
                    val sourceFilePathForCoping= File(sourceRecoveryDirPath,path.toString())
                    val cacheDirPath= File(context.filesDir, "StatusSaverRecoveredMedia").absolutePath


                    // Nothing is copied, sent or shown unless an earlier copy left a regular file
                    // under that name.
                    if(sourceFilePathForCoping.isFile) {

                        val data = workDataOf(
                            "filePath" to sourceFilePathForCoping.absolutePath, // <-- Source file to be copied
                            "destinationPath" to cacheDirPath  // <-- Destination path to save the copied file
                        )

                        val copyWork =
                            OneTimeWorkRequestBuilder<MediaCopyWorker>().setInputData(
                                data
                            )
                                .build()

                        // Enqueue the work
                        WorkManager.getInstance(context).enqueue(copyWork)


                        // This is sent right after the work is enqueued, without waiting for the
                        // copy to run. Its filePath holds the recovered-media directory, not the
                        // file.
                        val intent = Intent("com.statusSaver.FILE_RECOVERED").apply {
                            putExtra("filePath", cacheDirPath)
                            putExtra("event", "DELETE")
                        }
                        android.util.Log.d(
                            "CheckBroadcast",
                            "sendBroadcast File event: $event, path: $cacheDirPath"
                        )
                        context.sendBroadcast(intent)

                        // The same file name gives the same id, so a later deletion of that name
                        // replaces the earlier notification instead of adding another.
                        val notificationId = sourceFilePathForCoping.name.hashCode()

                        val notificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager



                        // Create channel if running Android 8.0+
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Recreating an existing channel id keeps the importance it already
                            // has, so running this on every deletion leaves user settings in
                            // place.
                            val channel = NotificationChannel(
                                "FileRecoveryChannel",
                                "File Recovered",
                                NotificationManager.IMPORTANCE_DEFAULT
                            ).apply {
                                description = "Notifications for Save Status Notifications"
                            }
                            notificationManager.createNotificationChannel(channel)
                        }

                        // NEW_TASK is needed to start an activity from a non-activity context.
                        // CLEAR_TASK drops any existing task first.
                        val intent2 = Intent(context, EntranceActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications
                        // share one PendingIntent. FLAG_IMMUTABLE is required when targeting
                        // Android 12 and up.
                        val pendingIntent = PendingIntent.getActivity(
                            context, 0, intent2,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )



                        val notification =
                            NotificationCompat.Builder(context, "FileRecoveryChannel")
                                .setSmallIcon(R.drawable.logo)
                                .setContentTitle("File Recovered")
                                .setContentText("Media successfully recovered.")
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true)
                                .build()

                        // Show the notification
                        notificationManager.notify(notificationId, notification)

                    }


                }
            }
        }
    }
}
