/*
 * Supplies the dashboard's toolbar menu. It inflates the status menu again from scratch each time,
 * attaches a BackClickListener to the menu item's action view, and handles taps by logging an
 * analytics event and then either launching WhatsApp or posting the settings destination to the
 * navigation event.
 */
package app.dashboard.nav

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.core.view.MenuProvider

import analytics.AnalyticsLogger
import app.ui.handlers.BackClickListener

import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.presentation.ui.FragmentDashboard

class DashboardMenuProvider(val dashboard: FragmentDashboard) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clearing first keeps repeated calls from adding the same items twice.
        menu.clear()
        menuInflater.inflate(R.menu.dashboard_status_menu, menu)
        val menuAction = menu.findItem(R.id.action_go_to_menu)
        val actionView = menuAction.actionView
        actionView?.setOnClickListener(BackClickListener(dashboard, 15))
    }

    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        R.id.action_go_to_whatsapp -> {
            AnalyticsLogger.logEvent("HOME_SCREEN_WHATSAPP")
            AnalyticsLogger.launchWhatsApp(dashboard.context, dashboard.folderPickerLauncher)
            true
        }

        R.id.action_go_to_settings -> {
            AnalyticsLogger.logEvent("HOME_SCREEN_SETTINGS")
            dashboard.diComponent.navigation.destinationEvent.value = R.id.pref_navigation
            true
        }

        // The menu action item is only consumed here, because its action view has its own listener
        // from onCreateMenu.
        R.id.action_go_to_menu -> true
        else -> false
    }
}
