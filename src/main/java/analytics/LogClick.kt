package analytics

import android.app.Activity

/** Logs a tap on one of the premium screen's labels. */
fun logClick(activity: Activity) {
    // Every tap logs the same event name, whichever activity passes it.
    AnalyticsLogger.logEvent("PREMIUM_SCREEN_LABEL_CLICK")
}
