/*
 * Migration step that records that work must be rescheduled. When b is at least 10 it passes the
 * flag pair to db.a. Otherwise it sets a boolean in shared preferences.
 */
package app.work

import K1.a_2
import android.content.Context
import androidx.sqlite.db.framework.b_2

class RescheduleMigration(
    val context: Context,
    startVersion: Int,
    endVersion: Int,
) : a_2(startVersion, endVersion) {
    override fun a(db: b_2) {
        // Mark that all work needs to be rescheduled.
        if (b >= 10) {
            db.a(
                arrayOf("reschedule_needed", 1),
            )
        } else {
            // Mode 0 is Context.MODE_PRIVATE, and apply() writes the change to disk
            // asynchronously.
            context.getSharedPreferences("androidx.work.util.preferences", 0)
                .edit()
                .putBoolean("reschedule_needed", true)
                .apply()
        }
    }
}
