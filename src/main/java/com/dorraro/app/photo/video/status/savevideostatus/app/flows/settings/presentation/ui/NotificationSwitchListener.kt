package com.dorraro.app.photo.video.status.savevideostatus.app.flows.settings.presentation.ui

import android.widget.CompoundButton

/**
 * Listens for changes in the notification toggle switch and manages permission requests
 * for Android 13+ if needed.
 */
class NotificationSwitchListener(
    private val fragment: FragmentSettings
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // A permission request is only needed on Android 13 and above, and only while the
        // permission is still missing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU &&
            !fragment.hasNotificationPermission()
        ) {
            if (isChecked) {
                // The switch stays off until the result arrives. This re-enters the listener with
                // false, which stores false until then.
                buttonView.isChecked = false
                fragment.requestNotificationPermission { granted ->
                    buttonView.isChecked = granted
                    fragment.diComponent.sharedPrefs.shouldShowStatusNotification = granted
                }
            } else {
                fragment.diComponent.sharedPrefs.shouldShowStatusNotification = false
            }
        } else {
            // With the permission granted or not needed, the switch value is stored as it is.
            fragment.diComponent.sharedPrefs.shouldShowStatusNotification = isChecked
        }
    }
}
