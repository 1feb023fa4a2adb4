package com.dorraro.app.photo.video.status.savevideostatus.app.flows

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import app.ui.DebouncedClickListener
import com.dorraro.app.photo.video.status.savevideostatus.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Stands for the fragment navigator: moves through the main graph without making its screens. */
@Navigator.Name("fragment")
class GraphOnlyNavigator : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
    /**
     * Returning the destination makes the controller push it onto its back stack, so
     * currentDestination follows every navigate call while no fragment is ever built.
     */
    override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) =
        destination
}

/**
 * Shows [fragment] in an activity with the app's theme, under the main graph's controller moved
 * along [route] (destination ids), as the main screen would host it.
 */
fun host(fragment: Fragment, vararg route: Int): NavHostController {
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    // The theme is set before setup(), because the activity's create step inflates views that read
    // the app theme's attributes.
    controller.get().setTheme(R.style.Theme_App)
    val activity = controller.setup().get()
    val navController = NavHostController(activity)
    navController.navigatorProvider.addNavigator(GraphOnlyNavigator())
    navController.setGraph(R.xml.nav_graph_main)
    // Ids are navigated in order, so each one must be reachable from the destination the previous
    // one reached.
    route.forEach { navController.navigate(it) }
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    // This has to come after commitNow, since requireView throws until the fragment's view exists.
    Navigation.setViewNavController(fragment.requireView(), navController)
    return navController
}

/**
 * Clicks [view] as a first tap (the app ignores taps within a second of the last one, and the clock
 * starts over in each test), leaving the main looper as it is.
 */
fun click(view: View) {
    // Halved so that "now minus this" stays far above a second without wrapping past
    // Long.MAX_VALUE, which Long.MIN_VALUE itself would do.
    DebouncedClickListener.lastClickTime = Long.MIN_VALUE / 2
    view.performClick()
}

/** Taps [view] as a first tap, then idles. */
fun tap(view: View) {
    click(view)
    idle()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Taps the toolbar's navigation (back) button. */
fun tapNavigation(toolbar: Toolbar) {
    (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
    idle()
}
