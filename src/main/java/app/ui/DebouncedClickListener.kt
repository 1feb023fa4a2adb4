package app.ui

import android.os.SystemClock
import android.view.View
import androidx.work.B_2

class DebouncedClickListener(val intervalMillis: Long, val action: () -> Unit) : View.OnClickListener {

    override fun onClick(v: View) {
        // Ignore clicks that arrive within the interval of the last handled one.
        if (SystemClock.elapsedRealtime() - B_2.k < intervalMillis) return
        action()
        // Stamped after the action, so the interval counts from when it finished.
        B_2.k = SystemClock.elapsedRealtime()
    }
}
