/*
 * Handles the folder access result by passing it to the view model with shared preferences and the
 * content resolver, then refreshes the fragment after a delay.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.ui

import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class WAStatusesFolderResultCallback(private val fragment: WAStatusesDashboardFragment) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // result arrives.
        fragment.viewModel.handleActivityResult(
            result,
            fragment.diComponent.sharedPrefs,
            fragment.requireContext().contentResolver
        )

        // Refresh the fragment a second after the folder access result was handled
        Handler(Looper.getMainLooper()).postDelayed(
            {
                LauncherRefreshTask(fragment).invoke()
            }, 1000
        )
    }
}
