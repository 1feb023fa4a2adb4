package navigation

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

object NavDestinationUtils {

    /**
     * True when destinationId equals the id of the destination or of any graph enclosing it.
     */
    fun hasDestinationId(destination: NavDestination, destinationId: Int): Boolean {
        return destination.hierarchy.any { it.id == destinationId }
    }
}
