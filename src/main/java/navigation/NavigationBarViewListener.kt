/*
 * Keeps a navigation bar's checked item in step with the NavController's current destination. The
 * bar is held only weakly, so once it has been collected, the next destination change unregisters
 * this listener. Floating-window destinations leave the selection as it was.
 */
package navigation

import android.os.Bundle
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

class NavigationBarViewListener : OnDestinationChangedListener {
    val navController: NavController
    val viewRef: WeakReference<NavigationBarView>

    constructor(viewRef: WeakReference<NavigationBarView>, navController: NavController) {
        this.viewRef = viewRef
        this.navController = navController
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // The listener removes itself inside the callback so later changes don't reach it once the
        // view is gone, and it returns without touching any menu.
        val navigationBarView = viewRef.get() ?: run {
            navController.removeOnDestinationChangedListener(this)
            return
        }
        if (destination is FloatingWindow) {
            return
        }
        val menu = navigationBarView.menu
        val size = menu.size()
        for (i in 0 until size) {
            val item = menu.getItem(i)
            // Because the check walks the whole hierarchy, an item whose id names an enclosing
            // graph is also checked while any nested destination is shown.
            if (NavDestinationUtils.hasDestinationId(destination, item.itemId)) {
                item.isChecked = true
            }
        }
    }
}
