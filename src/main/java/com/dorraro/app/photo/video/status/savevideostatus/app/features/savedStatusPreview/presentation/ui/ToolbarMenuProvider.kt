/*
 * Supplies the saved-status preview's toolbar menu and handles its delete item. Selecting it logs
 * an analytics event and opens a dialog with two buttons. The first button is wired to
 * DeleteDialogDismiss and the second to DeleteDialogConfirm. A DialogDismissListener for the
 * preview runs on dismiss. The preview's deleteDialogShown flag is the state shared with that
 * listener.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.presentation.ui

import analytics.AnalyticsLogger
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import extensions.onClick
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorraro.app.photo.video.status.savevideostatus.R
import app.binding.ButtonPairBinding

class ToolbarMenuProvider(val preview: FragmentSavedStatusPreview) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clearing first removes any items already in the menu, so it ends up holding only what
        // menu_status_delete defines.
        menu.clear()
        menuInflater.inflate(R.menu.menu_status_delete, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.status_delete) {
            AnalyticsLogger.logEvent(
                "SAVED_PREVIEW_SCREEN_DELETE"
            )

            // While deleteDialogShown is true (a dialog is showing), further delete taps open no new
            // dialog; the dialog's dismiss listener clears it.
            if (!preview.deleteDialogShown) {
                val binding = ButtonPairBinding.inflate(
                    LayoutInflater.from(
                        preview.context
                    )
                )

                val dialog = MaterialAlertDialogBuilder(
                    preview.requireContext()
                ).setView(binding.root).create()

                dialog.show()

                preview.deleteDialogShown = true

                binding.firstButton.onClick(
                    DeleteDialogDismiss(
                        dialog = dialog
                    )
                )

                binding.secondButton.onClick(
                    DeleteDialogConfirm(
                        preview = preview,
                        dialog = dialog
                    )
                )

                dialog.setOnDismissListener(
                    DialogDismissListener(
                        preview = preview,

                        )
                )
            }

            // True is returned whether or not a new dialog opened, so a repeated tap still counts
            // as handled; any other item returns false and is left to other handlers.
            return true
        }

        return false
    }

}
