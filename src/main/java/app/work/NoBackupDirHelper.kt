package app.work

import android.content.Context
import java.io.File

/**
 * Helper to resolve the no-backup directory.
 */
object NoBackupDirHelper {
    /**
     * Files in this directory are excluded from Android's automatic backup and restore.
     */
    fun resolveNoBackupDir(context: Context): File =
        context.getNoBackupFilesDir()
}
