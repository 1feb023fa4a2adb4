package app.ui

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(val intervalMillis: Long, val action: () -> Unit) : View.OnClickListener {

    override fun onClick(v: View) {
        // Ignore clicks that arrive within the interval of the last handled one.
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) return
        action()
        // Stamped after the action, so the interval counts from when it finished.
        lastClickTime = SystemClock.elapsedRealtime()
    }

    companion object {
        /**
         * Shared by every listener, so a handled click holds off clicks on all views. It starts
         * far in the past, so the first click is never ignored, however soon after boot.
         */
        var lastClickTime = Long.MIN_VALUE / 2
    }
}
