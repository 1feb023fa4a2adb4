/*
 * Supplies an empty menu. onCreateMenu clears any items, and onMenuItemSelected returns false for
 * every kind, so no selection is handled here.
 */
package app.ui.handlers

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.core.view.MenuProvider

class BackPressHandler(val kind: Int) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menu.clear()
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (kind) {
            0, 1, 2, 3, 4, 5 -> false
            else -> false
        }
    }
}
