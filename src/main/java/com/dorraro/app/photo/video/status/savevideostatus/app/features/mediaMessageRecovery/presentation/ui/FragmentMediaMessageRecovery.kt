/*
 * Shows recovered media messages in a list and keeps a background file observer service running
 * once storage permission exists. On view setup it registers a broadcast receiver, then either
 * starts the observer or shows a permission button, binds the adapter to the view model's media
 * LiveData, and finally asks the view model to fetch data. Each list update toggles an empty-state
 * group and may set a flag on an activity-scoped shared view model. Starting the observer launches
 * the service directly while the app process is in the foreground; otherwise it posts a
 * notification whose tap sends a broadcast to StartObserverReceiver, because the later
 * setContentIntent call is the one that takes effect. The receiver registered in setupViews is
 * unregistered in onDestroyView under the same condition.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.presentation.ui

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import extensions.onClick
import analytics.AnalyticsLogger
import app.melnero.factory.MediaMessageRecoveryViewModelFactory
import broadcasts.AppBroadcastReceiver
import recovery.RecoveryClickHandler
import usecases.MediaMessageRecoveryUseCase
import storage.MessageRecoveryRepository
import renranor.MessageRecoveryUseCase
import viewmodel.SharedViewModel
import viewmodel.SharedViewModelFactory
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.data.repository.RepositoryMediaMessageRecovery
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.receiver.StartObserverReceiver
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.services.FileObserverService
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.presentation.adapter.AdapterMediaMessageRecovery
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.presentation.viewModel.ViewModelMediaMessageRecovery
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.entrance.presentation.ui.EntranceActivity
import app.binding.GroupedTextBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.Constants
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment

/**
 * permissionCallback, permissionLauncher, permissions, permissionName, preferences,
 * preferencesEditor, isPermissionGranted and showPermissionDialog are used below but are not
 * declared in this class.
 */
class FragmentMediaMessageRecovery : BaseFragment<GroupedTextBinding>(GroupedTextBinding::inflate) {
    /**
     * The factory runs only when no ViewModel exists yet. After a configuration change the old
     * ViewModel keeps its first use case, and this new instance goes unused.
     */
    private val useCase = MediaMessageRecoveryUseCase(RepositoryMediaMessageRecovery)
    val viewModel: ViewModelMediaMessageRecovery by viewModels {
        MediaMessageRecoveryViewModelFactory(useCase)
    }
    /**
     * lazy is needed because itemClickListener is declared further down, and Kotlin initializes
     * properties in declaration order, so an eager adapter would get a listener that is not yet
     * initialized; by the time setupViews first reads adapter, the listener exists.
     */
    private val adapter by lazy {
        AdapterMediaMessageRecovery(itemClickListener)
    }
    private val useCaseShared = MessageRecoveryUseCase(MessageRecoveryRepository())
    /**
     * This view model is scoped to the activity, so other fragments of the same activity see the
     * same SharedViewModel; like useCase above, useCaseShared is only used if the activity has no
     * instance yet.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels {
        SharedViewModelFactory(useCaseShared)
    }
    /**
     * One receiver object is created per fragment instance and reused across view recreations,
     * while its registration follows the view lifecycle in setupViews and onDestroyView.
     */
    private val receiver = AppBroadcastReceiver(this, 5)
    private val itemClickListener = RecoveryClickHandler(this)

    override fun setupViews() {
        // Analytics Event
        AnalyticsLogger.logEvent("RECOVER_MSGS_SCREEN")

        // isOrderedBroadcast is a BroadcastReceiver property, and onDestroyView tests it the same
        // way, so registering and unregistering stay paired.
        if (!receiver.isOrderedBroadcast) {
            val filter = IntentFilter("com.statusSaver.FILE_RECOVERED")
            // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps away from this receiver.
            ContextCompat.registerReceiver(requireContext(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        // With permission the observer starts at once and the button is hidden; without it, the
        // button below is the only path to starting the observer.
        if(isPermissionGranted()){
            startObserverService()
            binding.actionButton.visibility = View.GONE
        }else {
            binding.actionButton.visibility = View.VISIBLE
        }

        // Set RecyclerView adapter
        binding.recyclerView.adapter = adapter

        // Observe LiveData for real-time updates
        viewModel.mediaLiveData.observe(viewLifecycleOwner) { messages ->
            // Update adapter with new data
            adapter.submitList(messages)
            // Show the empty-state view only when there is nothing to list
            binding.contentGroup.visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
            // Flag the shared state once recovered media is available
            if (messages.isNotEmpty() && sharedViewModel.hasError.value == false) {
                sharedViewModel.hasError.value = true
            }
        }

        // ActionButton click to check permissions
        binding.actionButton.onClick {
            AnalyticsLogger.logEvent("RECOVER_MEDIA_SCREEN_STORAGE_PERMISSION_BUTTON")
            // The callback is stored before any request, so a result from permissionLauncher and
            // the direct invoke below run the same steps; a false result changes nothing.
            permissionCallback = { isGranted ->
                if (isGranted) {
                    // Analytics Event
                    AnalyticsLogger.logEvent("RECOVER_MEDIA_SCREEN_STORAGE_PERMISSION_ACCEPTED")
                    binding.actionButton.visibility = View.GONE
                    startObserverService()
                }
            }
            context?.let { context ->
                if (isPermissionGranted()) {
                    // Permission already granted
                    permissionCallback?.invoke(true)
                } else {
                    // Rationale case: ask again through the launcher
                    if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, permissionName)) {
                        // shouldShowRequestPermissionRationale is true after an earlier denial
                        // that did not block further requests, so the system dialog can still
                        // appear.
                        permissionLauncher.launch(permissions)
                    } else {
                        // Launch the request only the first time
                        if (preferences?.getBoolean(permissionName, true) == true) {
                            // Mark permission as requested
                            preferencesEditor?.putBoolean(permissionName, false)
                            // The preference keyed by permissionName defaults to true, meaning
                            // never asked. On the first tap the key is absent, reads true, is
                            // stored as false, and the request launches. After a permanent denial,
                            // rationale is false and the stored value is false, so
                            // showPermissionDialog(1) runs instead. apply updates the in-memory
                            // value at once, so an immediate second tap already sees false.
                            preferencesEditor?.apply()
                            permissionLauncher.launch(permissions)
                        } else {
                            showPermissionDialog(1)
                        }
                    }
                }
            }
        }
        // Trigger data fetching
        viewModel.fetchData(requireContext())
    }

    // Function to start the file observer service if not already running
    fun startObserverService() {
        // When isRunning is true the method does nothing else, not even posting a notification.
        if (FileObserverService.isRunning) {
            Log.d("ServiceCheck", "Service already running")
            return
        }

        // Step 1: Check if the app is already running in the foreground
        val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        if (activityManager != null) {
            val runningAppProcesses = activityManager.runningAppProcesses
            if (runningAppProcesses != null) {
                val packageName = context?.packageName

                // The service starts only when a process entry named after this package has
                // IMPORTANCE_FOREGROUND; a null manager, a null process list or no match all fall
                // through to the notification path.
                if (runningAppProcesses.any { it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && it.processName == packageName }) {
                    // Step 2: If the app is running in the foreground, start the service
                    val serviceIntent = Intent(context, FileObserverService::class.java)
                    // From API 26 a service started with startForegroundService must call
                    // startForeground soon after starting; older versions use a plain
                    // startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(requireContext(), serviceIntent)
                    } else {
                        requireContext().startService(serviceIntent)
                    }
                    return
                }
            }
        }

        // This point is reached only when the service was not started directly.
        val context: Context = requireContext()

// Create intent for opening the main activity
        val mainIntent = Intent(context, EntranceActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // FLAG_UPDATE_CURRENT reuses a matching pending intent and refreshes its extras; a
        // mutability flag such as FLAG_IMMUTABLE is required from Android 12.
        val mainPendingIntent = PendingIntent.getActivity(
            context,
            0,
            mainIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

// Create intent for background action button (triggers StartObserverReceiver)
        val actionIntent = Intent(context, StartObserverReceiver::class.java)
        // The target is a broadcast with request code 101, so this pending intent cannot match the
        // activity one created above.
        val actionPendingIntent = PendingIntent.getBroadcast(
            context,
            101,
            actionIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

// Create or get notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26; creating a channel whose id already exists makes no
            // duplicate and only updates its name and description.
            val channel = NotificationChannel(
                "observer_start_channel",
                Constants.START_NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = Constants.START_NOTIFICATION_CHANNEL_DESCRIPTION
            }
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

// Build the notification
        val notification = NotificationCompat.Builder(context, "observer_start_channel")
            .setSmallIcon(R.drawable.ic_logo_small_icon)
            .setContentTitle("Media Monitoring Paused")
            .setContentText("Tap to resume media recovery")
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(mainPendingIntent)
            .setAutoCancel(true)
            .setContentIntent(actionPendingIntent) // use action intent here
            .build()

// Show the notification, under the id of the service's own notification, which takes its
// place once monitoring resumes
        val helper = NotificationManagerCompat.from(context)
        // From API 33, posting needs the runtime POST_NOTIFICATIONS grant; without it the
        // notification is dropped and only a warning is logged, so the user gets no prompt to
        // resume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED
            ) {
                // Calling notify with id 101 replaces any notification already shown under that id
                // instead of adding a second one.
                helper.notify(101, notification)
            } else {
                Log.w("Notification", "POST_NOTIFICATIONS permission not granted")
            }
        } else {
            helper.notify(101, notification)
        }

    }


    /**
     * super runs first, then unregisters while the fragment is still attached, so requireContext()
     * returns the same context used in setupViews.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if(!receiver.isOrderedBroadcast) {
            requireContext().unregisterReceiver(receiver)
        }
    }

}
