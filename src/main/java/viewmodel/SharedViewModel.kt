package viewmodel

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.ViewModel
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.domain.entitites.ItemStatusFolderUriAccess
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.settings.data.workers.WorkerSettings
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import java.util.concurrent.TimeUnit
import renranor.MessageRecoveryUseCase

class SharedViewModel(val useCaseShared: MessageRecoveryUseCase) : ViewModel() {
    val uri = MutableLiveData<Uri?>()

    val enabled = MutableLiveData(true)
    fun setUri(uriString: String) {
        // Uri.parse does not validate, so a malformed string still yields a Uri.
        uri.value = Uri.parse(uriString)
    }

    val isLoading = MutableLiveData(false)

    fun setEnabled(isEnabled: Boolean) {
        enabled.value = isEnabled
    }

    val hasError = MutableLiveData(false)
    /**
     * Takes the folder the picker returned as the status folder: persists the grant, stores the
     * folder and hands it to the tabs. A cancelled pick (null) changes nothing.
     */
    fun onUriReceived(uri: Uri?, context: Context) {
        if (uri == null || !takePersistablePermission(context.contentResolver, uri)) {
            return
        }
        DIComponent().sharedPrefs.itemStatusFolderUriAccess = ItemStatusFolderUriAccess(uri.toString(), true)
        this.uri.value = uri
        setEnabled(false)
        scheduleStatusCheck(context, DocumentFile.fromTreeUri(context, uri))
    }

    companion object {
        /** The name the periodic status check is enqueued under, so that it runs once. */
        const val STATUS_CHECK_WORK = "StatusCheck"

        /**
         * Schedule a periodic worker that checks the statuses every 15 minutes
         */
        @JvmStatic
        fun scheduleStatusCheck(context: Context?, request: DocumentFile?) {
            Log.d("CheckStatusNotification", "scheduleStatusCheck ${request?.uri}")

            // With a null request or uri, no value is stored, and the worker runs without a folder.
            val data = Data.Builder().putString("DOC_FILE_URI", request?.uri?.toString()).build()
            // Fifteen minutes is the shortest interval WorkManager accepts for periodic work.
            val workRequest = PeriodicWorkRequest.Builder(
                WorkerSettings::class.java,
                15L,
                TimeUnit.MINUTES
            ).setInputData(data).build()

            // KEEP leaves matching work that is already enqueued as it is, so a later call cannot
            // replace its input URI.
            WorkManager.getInstance(context!!).enqueueUniquePeriodicWork(
                STATUS_CHECK_WORK,
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )
        }
    }
    /**
     * Take permission to allow this app to get files from a specific path
     */
    fun takePersistablePermission(resolver: ContentResolver?, uri: Uri): Boolean {
        try {
            val mode = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            // Check if the app already has the permission
            if (resolver != null) {
                val persistedUriPermissions = resolver.persistedUriPermissions
                val persistedUris = persistedUriPermissions.map { it.uri }
                // Skips the take when this URI is already persisted.
                if (!persistedUris.contains(uri)) {
                    // Throws SecurityException if the grant was not persistable; it is caught
                    // below and returns false.
                    resolver.takePersistableUriPermission(uri, mode)
                }

                // Verify the permission was granted
                val grantedPermissions = resolver.persistedUriPermissions
                // True whenever any persisted grant exists, whichever URI it covers.
                return grantedPermissions.isNotEmpty()
            }
        } catch (e: SecurityException) {
            Log.e("UriPermissionError", "Error taking persistable URI permission: ${e.message}")
        }
        // Reached with a null resolver or after a SecurityException.
        return false
    }
}
