/*
 * Handles the allow button of the permission dialog: it logs the click, closes the dialog and then
 * picks a permission path by Android version. On Android 11 and later it hands off to the
 * fragment's media folder request. On older versions it sets the fragment's result callback first,
 * then grants, asks, or shows a dialog depending on the current permission state.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.ui

import analytics.AnalyticsLogger
import android.app.Activity
import android.os.Build
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

class PermissionRequestClickListener(
    private val fragment: WAStatusesDashboardFragment, private val dialog: AlertDialog
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsLogger.logEvent("ALLOW_PERMISSION_BUTTON")
        Log.d("CheckEvent", "ALLOW_PERMISSION_BUTTON ")
        dialog.dismiss()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            fragment.requestMediaFolderPermission(false)
        } else {
            // The callback is set before any branch so that both the direct grant below and the
            // launcher result reach the same handler.
            fragment.permissionCallback = RequestPermissionResultAction(fragment)
            fragment.context?.let { context ->
                when {
                    fragment.isPermissionGranted() -> fragment.permissionCallback?.invoke(true)

                    // The system returns false for rationale both before the first request and
                    // after a permanent denial, so the else branch uses a stored flag to tell
                    // these apart.
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        context as Activity, fragment.permissionName
                    ) -> fragment.permissionLauncher.launch(fragment.permissions)


                    else -> {
                        val sharedPreferences = fragment.preferences
                        // The flag defaults to true, so the first tap launches the system prompt
                        // and clears the flag. Later taps without rationale go to the fragment's
                        // own dialog.
                        if (sharedPreferences != null && sharedPreferences.getBoolean(fragment.permissionName, true)) {
                            fragment.preferencesEditor?.putBoolean(fragment.permissionName, false)
                            fragment.preferencesEditor?.apply()
                            fragment.permissionLauncher.launch(fragment.permissions)
                        } else {
                            fragment.showPermissionDialog(1)
                        }
                    }
                }
            }
        }
    }
}
