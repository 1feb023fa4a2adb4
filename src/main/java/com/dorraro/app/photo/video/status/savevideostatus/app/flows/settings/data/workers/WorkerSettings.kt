/*
 * Runs as a background WorkManager job that looks in a status folder, given as a tree URI, for
 * image and video statuses not seen on an earlier run, and posts a notification about them. doWork
 * reads the notification preference and the folder URI, then asks checkForNewStatus for a count.
 * It notifies only when the count is above 0, the preference allows it and the app is not started.
 * checkForNewStatus compares the current URIs against lists saved in shared preferences through
 * DIComponent and then overwrites those lists, so each run depends on what the previous run wrote.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.settings.data.workers

import notification.NotificationChannelHelper

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.data.repository.ImageStatusRepository
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.domain.usecases.UseCaseImageStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.data.repository.RepositoryVideoStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.usecases.UseCaseVideoStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.entrance.presentation.ui.EntranceActivity
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent

class WorkerSettings(private val context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    private var previousImageUris: List<Uri>? = emptyList() // Keeps track of image URIs
    /**
     * Running total of new images plus new videos found by checkForNewStatus; nothing in this
     * class resets it, so the count returned relies on it being 0 when that call begins.
     */
    private var newItemsCount = 0
    val diComponent = DIComponent()
    private var previousVideoStatuses: List<Uri>? = emptyList()

    private val imageStatusUseCase = UseCaseImageStatus(ImageStatusRepository())
    private val videoStatusUseCase = UseCaseVideoStatus(RepositoryVideoStatus())


    override suspend fun doWork(): Result {
        val shouldShowStatusNotification =
            diComponent.sharedPrefs.shouldShowStatusNotification

        // The folder arrives as a string under the DOC_FILE_URI key of the input data; when the
        // key is missing, docFile stays null and the use cases receive null.
        val docFileUri = inputData.getString("DOC_FILE_URI")
        val docFile = docFileUri?.let {
            DocumentFile.fromTreeUri(
                context,
                Uri.parse(docFileUri)
            )
        }
        val newStatusesCount = checkForNewStatus(docFile, context.contentResolver)
        Log.d("CheckStatusNotification", "doWork:newStatusesCount $newStatusesCount")

        if (newStatusesCount > 0 && shouldShowStatusNotification) {
            // Only notify while the app is not visible
            if (!ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // Notification channels exist only from API 26, and below that level the builder's
                // channel ID is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannelHelper.createChannel()
                    NotificationChannelHelper.configureChannel(channel)
                    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                        .createNotificationChannel(channel)
                }
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // This branch is reached only with a count above 0, so <= 1 means exactly one: 1
                // gives "New Status Uploaded", and 4 gives the plural title and text.
                val title = if (newStatusesCount <= 1) "New Status Uploaded" else "New Statuses Uploaded"
                val text =
                    if (newStatusesCount <= 1) "A new status has been uploaded." else "New statuses has been uploaded."
                val intent = Intent(context, EntranceActivity::class.java)
                // Launching from a notification needs NEW_TASK, and CLEAR_TASK drops any existing
                // task so EntranceActivity starts fresh.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val notification = NotificationCompat.Builder(context, "status_channel")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build()
                // The fixed ID 1 makes a later notification replace one that is still showing, so
                // they do not stack.
                notificationManager.notify(1, notification)
            }
        }
        // Success is returned on every path, including when nothing new was found or the
        // notification was skipped.
        return Result.success()


    }


    /**
     * Returns how many image and video URIs are in the current listing but absent from the lists
     * saved by the previous run.
     */
    private suspend fun checkForNewStatus(
        docFile: DocumentFile?,
        contentResolver: ContentResolver,
    ): Int {
        var newStatusesCount = 0
        val imageStatusFiles =
            imageStatusUseCase.invoke(docFile, contentResolver)
        previousImageUris =
            diComponent.sharedPrefs.previousImageUris
        val newImages =
            imageStatusFiles.filter { newImage -> previousImageUris?.any { it == newImage.uri } != true }
        newItemsCount += newImages.size
        previousImageUris =
            imageStatusFiles.map { it.uri }
        // Saving the whole current list rather than a union means a removed file drops out of the
        // list and counts as new again if it reappears.
        diComponent.sharedPrefs.previousImageUris =
            imageStatusFiles.map { it.uri }
        // With newItemsCount starting at 0, this adds only the new images, for example 2.
        newStatusesCount += newItemsCount

        val videoStatusFiles =
            videoStatusUseCase.invoke(docFile, contentResolver)

        previousVideoStatuses =
            diComponent.sharedPrefs.previousVideoStatuses
        val newVideos =
            videoStatusFiles.filter { newVideo -> previousVideoStatuses?.any { it == newVideo.uri } != true }
        newItemsCount += newVideos.size
        previousVideoStatuses =
            videoStatusFiles.map { it.uri }
        diComponent.sharedPrefs.previousVideoStatuses =
            videoStatusFiles.map { it.uri }
        // newItemsCount already holds the images counted above, so it replaces the sum.
        newStatusesCount = newItemsCount

        // With 2 new images and 3 new videos, newItemsCount goes from 0 to 2 to 5, and 5 is
        // returned.
        return newStatusesCount
    }


}
