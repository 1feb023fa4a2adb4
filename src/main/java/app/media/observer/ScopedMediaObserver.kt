/*
 * Watches one folder and copies each regular file that is created, modified or moved in into the
 * app's StatusSaverRecoveryStorage directory through MediaCopyWorker. When a file is deleted, the
 * stored duplicate with the same name is queued, as unique chained work, for copying into
 * StatusSaverRecoveredMedia. A FILE_RECOVERED broadcast then goes out, and a notification opening
 * EntranceActivity is posted. A deletion finds nothing unless the copy branch saw that name
 * earlier.
 */
package app.media.observer

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.FileObserver

import androidx.core.app.NotificationCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.entrance.presentation.ui.EntranceActivity

import java.io.File

/**
 * This observer is built from a File, a constructor available from API 29. ACCESS and ATTRIB are
 * in the mask but match no branch below, so they reach only the log line.
 */
class ScopedMediaObserver(private val context: Context,private val file:File) : FileObserver(file,
        ACCESS or MODIFY or ATTRIB or MOVED_TO or CREATE or DELETE) {

    override fun onEvent(event: Int, path: String?) {
        android.util.Log.d("ServiceCheck", "WAMediaObserver29 path ${path} event ${event}")
        // Events without a file name are dropped before any branch runs.
        if (path == null) return

        // Matching is on the exact value, so an event that carries an extra flag, such as the
        // directory bit for a subfolder, falls through every branch.
        when (event) {
            MODIFY,CREATE, MOVED_TO  -> {
                android.util.Log.d("ServiceCheck", "WAMediaObserver29 create or modify")


                // The path is relative to the watched folder, so a.jpg under /media resolves to
                // /media/a.jpg.
                val sourceDirPath= File(file,path.toString())
                val cacheDirPath= File(context.filesDir, "StatusSaverRecoveryStorage").absolutePath
                android.util.Log.d(
                    "ServiceCheck",
                    "WAMediaObserver29 sourceDirPath.isFile ${sourceDirPath.isFile}"
                )

                // Directories are skipped, and so are names that are already gone by the time the
                // event is handled.
                if(sourceDirPath.isFile) {
                    // destinationPath is the recovery directory. How the copy is named inside it
                    // is left to MediaCopyWorker.
                    val data = workDataOf(
                        "filePath" to sourceDirPath.absolutePath, // <-- Source file to be copied
                        "destinationPath" to cacheDirPath  // <-- Destination path to save the copied file
                    )

                    // This is a plain enqueue, so copies made on creation run independently of one
                    // another, with no set order.
                    val copyWork =
                        OneTimeWorkRequestBuilder<com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.data.worker.MediaCopyWorker>().setInputData(data)
                            .build()

                    // Enqueue the work
                    WorkManager.getInstance(context).enqueue(copyWork)
                }

            }

            DELETE ->{

                android.util.Log.d("ServiceCheck","WAMediaObserver29 delete")

                // This is the same directory the creation branch copies into: deleting a.jpg
                // checks filesDir/StatusSaverRecoveryStorage/a.jpg.
                val sourceRecoveryDirPath=File(context.filesDir, "StatusSaverRecoveryStorage").absolutePath
                val sourceFilePathForCoping=File(sourceRecoveryDirPath,path.toString())
                val cacheDirPath= File(context.filesDir, "StatusSaverRecoveredMedia").absolutePath

                if(sourceFilePathForCoping.isFile) {

                    val data = workDataOf(
                        "filePath" to sourceFilePathForCoping.absolutePath, // <-- Source file to be copied
                        "destinationPath" to cacheDirPath  // <-- Destination path to save the copied file
                    )

                    // Unique work appended in turn, so deletes in a row are each recovered, one
                    // copy after the other.
                    val copyWork =
                        OneTimeWorkRequestBuilder<com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.data.worker.MediaCopyWorker>().setInputData(
                            data
                        )
                            .build()

                    // Enqueue the work
                    WorkManager.getInstance(context).beginUniqueWork("RecoveringMediaCopyWork",
                        ExistingWorkPolicy.APPEND_OR_REPLACE,copyWork).enqueue()


                    // This is sent as soon as the work is queued, before the copy has run. Its
                    // filePath holds the recovered-media directory, not the file.
                    val intent = Intent("com.statusSaver.FILE_RECOVERED").apply {
                        putExtra("filePath", cacheDirPath)
                        putExtra("event", "DELETE")
                    }
                    android.util.Log.d("CheckBroadcast", "sendBroadcast File event: $event, path: $cacheDirPath")
                    context.sendBroadcast(intent)

                    // Equal file names give equal ids, so recovering a.jpg twice replaces the
                    // first notification.
                    val notificationId = sourceFilePathForCoping.name.hashCode()

                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager



                    // Create channel if running Android 8.0+
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Recreating an existing channel id keeps the importance it already has,
                        // so doing this on each deletion leaves user settings in place.
                        val channel = NotificationChannel(
                            "FileRecoveryChannel",
                            "File Recovered",
                            NotificationManager.IMPORTANCE_DEFAULT
                        ).apply {
                            description = "Notifications for Save Status Notifications"
                        }
                        notificationManager.createNotificationChannel(channel)
                    }

                    // NEW_TASK lets an activity start from a non-activity context. CLEAR_TASK
                    // removes any existing task first.
                    val intent2 = Intent(context, EntranceActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        // This extra is passed as it stands, for EntranceActivity to read.
                        putExtra("navigateToDestination","MelneRo")
                    }
                    // Request code 0 with FLAG_UPDATE_CURRENT makes every such notification share
                    // one PendingIntent. FLAG_IMMUTABLE is required when targeting Android 12 and
                    // up.
                    val pendingIntent = PendingIntent.getActivity(
                        context, 0, intent2,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )



                    val notification = NotificationCompat.Builder(context, "FileRecoveryChannel")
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
