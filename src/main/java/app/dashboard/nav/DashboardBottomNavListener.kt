package app.dashboard.nav

import android.content.res.Resources
import android.util.Log
import android.view.Menu
import android.view.MenuItem

import androidx.activity.result.ActivityResult
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.d_2
import androidx.navigation.e_2
import androidx.navigation.h_2

import com.google.android.material.navigation.NavigationBarView
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.presentation.ui.FragmentDashboard
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity

import app.activityresult.FolderAccessResultListener

/**
 * Handles the folder access result and the bottom navigation selections of the dashboard.
 */
class DashboardBottomNavListener(val dashboard: FragmentDashboard) :
    FolderAccessResultListener, NavigationBarView.OnItemSelectedListener {

    override fun onFolderAccessResult(result: Any) {
        // The cast throws for anything other than an ActivityResult; its content is not read, and
        // the stored folder URI is passed on instead.
        result as ActivityResult
        dashboard.sharedViewModel.updateFolderAccess(dashboard.diComponent.sharedPrefs.itemStatusFolderUriAccess.value)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val controller = dashboard.navController
        return onNavDestinationSelected(item, controller)
    }

    /**
     * Navigates to the destination of [item] with the bottom navigation animations and
     * returns whether the resulting destination matches [item].
     */
    private fun onNavDestinationSelected(
        item: MenuItem,
        navController: NavController
    ): Boolean {
        val builder = h_2.a_2().apply {
            a = true
            b = true
        }
        // Requires a current destination; without one the !! throws before any navigation happens.
        val destination = navController.h()!!.c!!
        val deepLinkFound = destination.f(item.itemId, destination, false)
        if (deepLinkFound is ActivityNavigator.b_2) {
            builder.apply {
                // Each tab sets its own f, g, h and i values; items other than status and media
                // take the else value.
                f = when (item.itemId) {
                    R.id.dashboard_status -> 2130772023
                    R.id.dashboard_media -> 2130772025
                    else -> 2130772022
                }
                g = when (item.itemId) {
                    R.id.dashboard_status -> 2130772029
                    R.id.dashboard_media -> 2130772027
                    else -> 2130772028
                }
                h = when (item.itemId) {
                    R.id.dashboard_status -> 2130772025
                    R.id.dashboard_media -> 2130772023
                    else -> 2130772024
                }
                i = when (item.itemId) {
                    R.id.dashboard_status -> 2130772027
                    R.id.dashboard_media -> 2130772029
                    else -> 2130772026
                }
            }
        } else {
            builder.apply {
                f = when (item.itemId) {
                    R.id.dashboard_status -> 2130772023
                    R.id.dashboard_media -> 2130772025
                    else -> 2130772022
                }
                g = when (item.itemId) {
                    R.id.dashboard_status -> 2130772029
                    R.id.dashboard_media -> 2130772027
                    else -> 2130772028
                }
                h = when (item.itemId) {
                    R.id.dashboard_status -> 2130772025
                    R.id.dashboard_media -> 2130772023
                    else -> 2130772024
                }
                i = when (item.itemId) {
                    R.id.dashboard_status -> 2130772027
                    R.id.dashboard_media -> 2130772029
                    else -> 2130772026
                }
            }
        }
        // Items in the secondary menu category skip this and keep the builder defaults for c, d
        // and e.
        if ((item.order and Menu.CATEGORY_SECONDARY) == 0) {
            builder.c = e_2.a_2.a(navController.i()).j
            builder.d = false
            builder.e = true
        }
        val options = builder.a()
        // The result tells NavigationBarView whether to show the item as selected, so false leaves
        // the selection unchanged.
        return try {
            // The first selection after load is not counted as a swipe. The host activity must be
            // a MainActivity or the cast throws.
            if (!dashboard.isFirstLoad) {
                (dashboard.activity as MainActivity).incrementSwipeCounter()
            } else {
                dashboard.isFirstLoad = false
            }
            navController.l(item.itemId, options, null)
            val current = navController.h()
            current != null && d_2.a_2.b(current).any { it.j == item.itemId }
        } catch (e: IllegalArgumentException) {
            val context = navController.a
            val itemId = item.itemId
            // Ids up to 0xFFFFFF have no package byte and cannot be resource names, so they are
            // logged as numbers.
            val destinationName = if (itemId <= 0xFFFFFF) {
                itemId.toString()
            } else {
                try {
                    context.resources.getResourceName(itemId)
                } catch (notFound: Resources.NotFoundException) {
                    // An id missing from the resources is logged as its number so that logging
                    // cannot fail.
                    itemId.toString()
                }
            }
            Log.i(
                "CheckBottomNav",
                "Ignoring onNavDestinationSelected for MenuItem $destinationName" +
                        " as it cannot be found from the current destination" +
                        " ${navController.h()}",
                e
            )
            // Only IllegalArgumentException is caught; it is logged and reported as not handled
            // instead of thrown.
            false
        }
    }
}
