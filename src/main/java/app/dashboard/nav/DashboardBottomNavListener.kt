/*
 * Handles the dashboard's bottom navigation bar and the result of its folder access request. When
 * a tab is selected, it builds single-top, state-restoring NavOptions with per-tab animations, and
 * for primary items it pops back to the graph's start destination. It then counts a swipe on
 * MainActivity, except on the first load, navigates, and reports whether the new destination's
 * hierarchy contains the tab's id. When the folder access result arrives, the stored folder URI
 * from shared preferences is pushed into the shared view model.
 */
package app.dashboard.nav

import android.content.res.Resources
import android.util.Log
import android.view.Menu
import android.view.MenuItem

import androidx.activity.result.ActivityResult
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions

import com.google.android.material.navigation.NavigationBarView
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.presentation.ui.FragmentDashboard
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity

import app.activityresult.FolderAccessResultListener

class DashboardBottomNavListener(val dashboard: FragmentDashboard) :
    FolderAccessResultListener, NavigationBarView.OnItemSelectedListener {

    /**
     * The result is cast to ActivityResult, so any other type throws ClassCastException. Its
     * contents are never read, because the URI comes from shared preferences instead.
     */
    override fun onFolderAccessResult(result: Any) {
        result as ActivityResult
        dashboard.sharedViewModel.setUri(dashboard.diComponent.sharedPrefs.itemStatusFolderUriAccess.value)
    }

    /**
     * Returning true lets the navigation bar show the item as selected. Returning false leaves the
     * previous selection in place.
     */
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
        val builder = NavOptions.Builder().apply {
            // Single top stops a second copy of a tab from stacking on itself. Restore state
            // brings back any back stack that was saved through setPopUpTo's saveState below.
            setLaunchSingleTop(true)
            setRestoreState(true)
        }
        // Both the current destination and its parent are asserted non-null. Calling this before a
        // graph is set, or while the current destination has no parent graph, throws
        // NullPointerException.
        val destination = navController.currentDestination!!.parent!!
        val itemDestination = destination.findNode(item.itemId)
        // Both branches set the same animations, so the destination type does not change the
        // result. findNode returns null for an unknown id, which sends control to the else branch.
        if (itemDestination is ActivityNavigator.Destination) {
            builder.apply {
                // Each tab sets its own enter, exit and pop animations; items other than status and media
                // take the else value.
                setEnterAnim(when (item.itemId) {
                    R.id.dashboard_status -> R.anim.slide_in_left
                    R.id.dashboard_media -> R.anim.slide_in_right
                    else -> R.anim.fade_in
                })
                setExitAnim(when (item.itemId) {
                    R.id.dashboard_status -> R.anim.slide_out_right
                    R.id.dashboard_media -> R.anim.slide_out_left
                    else -> R.anim.fade_out
                })
                setPopEnterAnim(when (item.itemId) {
                    R.id.dashboard_status -> R.anim.slide_in_right
                    R.id.dashboard_media -> R.anim.slide_in_left
                    else -> R.anim.fade_in_pop
                })
                setPopExitAnim(when (item.itemId) {
                    R.id.dashboard_status -> R.anim.slide_out_left
                    R.id.dashboard_media -> R.anim.slide_out_right
                    else -> R.anim.fade_out_pop
                })
            }
        } else {
            builder.apply {
                setEnterAnim(when (item.itemId) {
                    R.id.dashboard_status -> R.anim.slide_in_left
                    R.id.dashboard_media -> R.anim.slide_in_right
                    else -> R.anim.fade_in
                })
                setExitAnim(when (item.itemId) {
                    R.id.dashboard_status -> R.anim.slide_out_right
                    R.id.dashboard_media -> R.anim.slide_out_left
                    else -> R.anim.fade_out
                })
                setPopEnterAnim(when (item.itemId) {
                    R.id.dashboard_status -> R.anim.slide_in_right
                    R.id.dashboard_media -> R.anim.slide_in_left
                    else -> R.anim.fade_in_pop
                })
                setPopExitAnim(when (item.itemId) {
                    R.id.dashboard_status -> R.anim.slide_out_left
                    R.id.dashboard_media -> R.anim.slide_out_right
                    else -> R.anim.fade_out_pop
                })
            }
        }
        // Items in the secondary menu category skip this and keep no pop-up target, inclusive flag
        // or saved state.
        if ((item.order and Menu.CATEGORY_SECONDARY) == 0) {
            // Popping up to the start destination while keeping it stops tabs from piling up on
            // the back stack. saveState stores the popped entries so that setRestoreState can
            // bring them back later.
            builder.setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
        }
        val options = builder.build()
        return try {
            // The first selection only clears isFirstLoad, and later selections increment
            // MainActivity's swipe counter. The counting happens before navigate, so it still
            // counts when navigate then fails. The cast throws if the hosting activity is not a
            // MainActivity.
            if (!dashboard.isFirstLoad) {
                (dashboard.activity as MainActivity).incrementSwipeCounter()
            } else {
                dashboard.isFirstLoad = false
            }
            navController.navigate(item.itemId, null, options)
            val current = navController.currentDestination
            // The selection counts as successful when the tab's id matches the new destination or
            // any of its parent graphs, so a tab id that names a nested graph also matches.
            current != null && current.hierarchy.any { it.id == item.itemId }
        } catch (e: IllegalArgumentException) {
            val context = navController.context
            val itemId = item.itemId
            // Ids up to 0xFFFFFF are not resource ids, since those carry a package byte above that
            // range, so they are logged as numbers. Larger ids are looked up by name, and the
            // number is used when the lookup fails.
            val destinationName = if (itemId <= 0xFFFFFF) {
                itemId.toString()
            } else {
                try {
                    context.resources.getResourceName(itemId)
                } catch (notFound: Resources.NotFoundException) {
                    itemId.toString()
                }
            }
            Log.i(
                "CheckBottomNav",
                "Ignoring onNavDestinationSelected for MenuItem $destinationName" +
                        " as it cannot be found from the current destination" +
                        " ${navController.currentDestination}",
                e
            )
            // navigate throws IllegalArgumentException when the id cannot be reached from the
            // current destination. The exception is logged, and returning false keeps the bar's
            // selection unchanged.
            false
        }
    }
}
