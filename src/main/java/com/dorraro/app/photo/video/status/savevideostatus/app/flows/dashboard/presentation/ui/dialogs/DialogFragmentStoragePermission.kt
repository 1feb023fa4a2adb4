/*
 * Handles a tap on the dialog's button by picking one of three storage-permission paths: report
 * success at once, ask the system again, or open this app's settings page. The callback,
 * launchers, permission name and preferences it uses come from BaseDialogFragment.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.presentation.ui.dialogs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import extensions.onClick
import com.dorraro.app.photo.video.status.savevideostatus.databinding.FragmentDialogStoragePermissionBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseDialogFragment

class DialogFragmentStoragePermission :
    BaseDialogFragment<FragmentDialogStoragePermissionBinding>(FragmentDialogStoragePermissionBinding::inflate) {
    override fun initClickableViews() {
        binding.button.onClick {

            // The callback is replaced on every tap and ignores its boolean, so any result that
            // arrives next just dismisses the dialog.
            permissionCallback = {
                dismiss()
            }
            context ?: return@onClick
            if (isPermissionGranted()) {
                // When the permission is already granted, nothing is launched and the dialog
                // closes at once.
                permissionCallback!!(true)
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, permissionName)) {
                permissionLauncher.launch(permissions)
            } else {
                // The first request asks directly; after that the app settings screen is opened
                if (preferences?.getBoolean(permissionName, true) == true) {
                    preferencesEditor?.putBoolean(permissionName, false)
                    preferencesEditor?.apply()
                    permissionLauncher.launch(permissions)
                } else {
                    context ?: return@onClick
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The "package" scheme with this app's package name points the settings screen
                    // at this app's own details page.
                    val uri = Uri.fromParts("package", requireContext().packageName, null)
                    intent.setData(uri)
                    settingsLauncher.launch(intent)
                }
            }

        }
    }
}
