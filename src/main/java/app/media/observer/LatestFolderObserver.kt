package app.media.observer

import android.content.Context
import android.os.Build
import android.os.FileObserver
import android.util.Log

import java.io.File

/**
 * Keeps one child observer on the most recently modified subdirectory of rootDir, from the start
 * and again whenever a folder event points at a newer one.
 */
class LatestFolderObserver(
    private val context: Context,
    private val rootDir: File
) : FileObserver(rootDir, ALL_EVENTS) {

    private var latestFolder: File? = null
    /**
     * Kept in a field so the child stays reachable, because a collected FileObserver stops
     * delivering events.
     */
    private var observer: FileObserver? = null

    override fun startWatching() {
        super.startWatching()
        observeLatestFolder()
    }

    /** The child stops with this observer, so no folder stays watched after it. */
    override fun stopWatching() {
        super.stopWatching()
        observer?.stopWatching()
        observer = null
        latestFolder = null
    }

    override fun onEvent(event: Int, path: String?) {
        // Directory events carry IS_DIRECTORY, so OPEN arrives as 0x40000020, CLOSE_NOWRITE as
        // 0x40000010 and a new folder's CREATE as 0x40000100.
        if (path != null && (event == MODIFY || event == CREATE || event == (IS_DIRECTORY or CREATE) ||
                    event == (IS_DIRECTORY or CLOSE_NOWRITE) || event == (IS_DIRECTORY or OPEN))
        ) {
            val createdEntry = File(rootDir, path)
            if (createdEntry.isDirectory) {
                observeLatestFolder()
            }

        }
    }

    private fun observeLatestFolder() {
        // The newest of all subdirectories is chosen, not necessarily the entry that
        // triggered the event.
        val dirs = rootDir.listFiles()?.filter { it.isDirectory } ?: emptyList()
        val latestFolder = dirs.maxByOrNull { it.lastModified() }

        if (latestFolder != null && latestFolder != this.latestFolder) {
            this.latestFolder = latestFolder
            val path = latestFolder.path
            // The old child is stopped first, so only one folder is watched at a time.
            observer?.stopWatching()
            observer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ScopedMediaObserver(context, latestFolder)
            } else {
                @Suppress("DEPRECATION")
                LegacyMediaObserver(context, path)
            }


            observer?.startWatching()
            Log.d(TAG, "Now observing latest modified folder: ${latestFolder.absolutePath}")
        }
    }

    companion object {
        private const val TAG = "FileObserver"

        // inotify flag marking an event that concerns a directory
        private const val IS_DIRECTORY = 0x40000000
    }

}
