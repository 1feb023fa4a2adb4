package app.navigation

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * An abstract base class that serves as a template for managing a stack of [NavBackStackEntry] objects
 * during navigation. This class encapsulates the logic for pushing, popping, and replacing entries in the
 * back stack, as well as tracking transitions between entries. Concrete implementations must define how
 * a new [NavBackStackEntry] is created.
 *
 * Key Features:
 * - Maintains a history of navigation backstack entries to support backward navigation.
 * - Tracks transitions between backstack entries to manage state changes during navigation.
 * - Uses a lock for the operations that modify the back stack.
 */
abstract class NavigatorBackStack {

    var isNavigating = false

    /**
     * A fair reentrant lock used to synchronize modifications of the back stack across threads.
     */
    val lock = ReentrantLock(true)

    /**
     * Every change assigns a new list instead of mutating one, so backStackFlow collectors get a
     * fresh value; assigning a list equal to the current one emits nothing.
     */
    private val _backStack = MutableStateFlow<List<NavBackStackEntry>>(emptyList())

    /**
     * Holds entries added by prepareAndPush and popBackStack until removeTransition takes them
     * out.
     */
    private val _transitionsInProgress = MutableStateFlow<Set<NavBackStackEntry>>(setOf())

    /**
     * A flow that represents the current state of the backstack.
     *
     * This property exposes the backstack as a [StateFlow], allowing consumers to observe changes
     * to the backstack in a reactive manner. The flow emits a list of [NavBackStackEntry] objects,
     * which represent the current entries in the navigation backstack.
     *
     * Being a [StateFlow], it holds the latest value and can be collected to react to changes
     * in the backstack state.
     */
    val backStackFlow = _backStack.asStateFlow()

    /**
     * A flow that represents the current state of the transition.
     *
     * This property exposes the transitions in progress as a [StateFlow], allowing consumers to observe changes
     * to the navigation transitions in a reactive manner. The flow emits a set of [NavBackStackEntry] objects,
     * which signify the current entries that are involved in an ongoing navigation transition.
     */
    val transitionsFlow = _transitionsInProgress.asStateFlow()

    /**
     * Creates a new [NavBackStackEntry] based on the specified [navDestination] and optional [args].
     * This function is intended to be implemented by subclasses to define how a new entry is constructed
     * within the navigation backstack.
     *
     * @param navDestination The navigation destination for which the entry is being created.
     * @param args Optional arguments to be passed to the navigation destination.
     * @return A new [NavBackStackEntry] instance representing the specified navigation destination.
     */
    abstract fun createBackStackEntry(
        navDestination: NavDestination,
        args: Bundle?,
    ): NavBackStackEntry

    /**
     * Removes the specified [backStackEntry] from the current set of transitions in progress.
     * If the entry is part of the transitions, it will be removed from the set.
     *
     * @param backStackEntry The [NavBackStackEntry] to remove from the transitions in progress.
     */
    open fun removeTransition(backStackEntry: NavBackStackEntry) {
        // This builds and assigns a new set without taking the lock; removing an absent entry
        // gives an equal set, so nothing is emitted.
        _transitionsInProgress.value -= backStackEntry
    }

    /**
     * Replaces the entry in the backstack with the specified [backStackEntry]. This operation is thread-safe
     * and ensures that the backstack is modified atomically using a lock.
     * Note: Search operation is done from right to left to find the entry to replace.
     * If no entry with the same id exists, an [IndexOutOfBoundsException] is thrown.
     *
     * @param backStackEntry The new [NavBackStackEntry] to replace the existing entry in the backstack.
     */
    fun replaceInBackStack(backStackEntry: NavBackStackEntry) = lock.withLock {
        // The edit is made on a copy, so observers never see a half-changed list.
        val tempList = _backStack.value.toMutableList()
        // The search runs from the top, so if several entries share an id, only the topmost is
        // replaced. For ids [a, b, a], replacing a writes index 2.
        val index = tempList.indexOfLast { it.id == backStackEntry.id }
        // If no id matches, the index is -1 and this throws IndexOutOfBoundsException, leaving the
        // stack unchanged.
        tempList[index] = backStackEntry
        _backStack.value = tempList
    }

    /**
     * Pushes the specified [backStackEntry] onto the backstack. This operation is thread-safe and ensures
     * that the backstack is modified atomically using a lock.
     *
     * @param backStackEntry The new [NavBackStackEntry] to add to the backstack.
     */
    open fun push(backStackEntry: NavBackStackEntry) = lock.withLock {
        _backStack.value += backStackEntry
    }


    /**
     * Prepares the specified [backStackEntry] and pushes it onto the backstack. If the same
     * [backStackEntry] instance is already part of the transitions in progress and is also already
     * pushed, the method returns without making any changes. Otherwise, it adds the current top entry
     * and the new [backStackEntry] to the transitions in progress and then pushes the new
     * [backStackEntry] onto the backstack.
     *
     * @param backStackEntry The [NavBackStackEntry] to be added to the backstack.
     */
    fun prepareAndPush(backStackEntry: NavBackStackEntry) {
        // This checks identity (===), not equals: only the same instance, already transitioning
        // and already pushed, is skipped. An equal but distinct instance is still pushed.
        if (_transitionsInProgress.value.any { it === backStackEntry } &&
            backStackFlow.value.any { it === backStackEntry }
        ) return

        // The current top is about to be covered, so it joins the transition too. On an empty
        // stack only the new entry is added.
        val last = backStackFlow.value.lastOrNull()
        if (last != null) {
            _transitionsInProgress.value += last
        }
        // The transition set is updated before the push, so the entry is marked as transitioning
        // by the time it is on the stack.
        _transitionsInProgress.value += backStackEntry
        push(backStackEntry)
    }


    /**
     * Pops the backstack to the specified [popUpTo] entry: the entry and every entry above it are removed.
     * The [saveState] flag is not used here. This method modifies the backstack atomically
     * using a lock, ensuring thread safety.
     *
     * @param popUpTo The [NavBackStackEntry] to pop. It and all entries above it will be
     *                 removed from the backstack.
     * @param saveState A flag indicating whether to save the state of the popped entries.
     */
    open fun popBackStackInternal(
        popUpTo: NavBackStackEntry,
        saveState: Boolean,
    ) = lock.withLock {
        // The match uses equals and stops at the first match from the bottom. [A, B, C] popped to
        // B gives [A]. If popUpTo is absent, the whole list is copied unchanged.
        val newBackStack = mutableListOf<NavBackStackEntry>()
        for (entry in _backStack.value) {
            if (entry == popUpTo) {
                break
            }
            newBackStack.add(entry)
        }

        _backStack.value = newBackStack
    }

    /**
     * Adds the specified [entry] to the transitions in progress set.
     * This method is marked as open to allow for subclasses to override it.
     *
     * @param entry The [NavBackStackEntry] to be added to the transitions in progress.
     */
    open fun removeFromTransitions(entry: NavBackStackEntry) {
        _transitionsInProgress.value += entry
    }

    /**
     * Pops the backstack to the specified [popUpTo] entry, removing the entry and all entries
     * above it. Before popping, [popUpTo] and the entry that becomes visible below it are added
     * to the transitions in progress. If the same [popUpTo] instance is already transitioning
     * but is no longer in the backstack, nothing happens.
     * This method is marked as open to allow for subclasses to override it.
     *
     * @param popUpTo The [NavBackStackEntry] to pop. It and all entries above it will be removed.
     * @param saveState A flag indicating whether to save the state of the entries being popped.
     */
    open fun popBackStack(
        popUpTo: NavBackStackEntry,
        saveState: Boolean,
    ) {
        // An entry that is still transitioning but no longer on the stack has already been popped;
        // returning avoids a second pop.
        if (_transitionsInProgress.value.any { it === popUpTo }) {
            if (backStackFlow.value.none { it === popUpTo }) {
                return
            }
        }
        _transitionsInProgress.value += popUpTo
        // The checks and transition updates here run without the lock; only the rewrite in
        // popBackStackInternal holds it.
        val last = backStackFlow.value
        val lastPosition = last.lastIndexOf(popUpTo)
        // This finds the nearest entry below popUpTo's last position. For [A, B, C] popped to C,
        // lastPosition is 2 and B (index 1) is chosen. If popUpTo is at the bottom or absent, no
        // entry qualifies and previous is null.
        val previous = last.asReversed().firstOrNull {
            it != popUpTo && last.lastIndexOf(it) < lastPosition
        }
        if (previous != null) {
            _transitionsInProgress.value += previous
        }
        popBackStackInternal(popUpTo, saveState)
    }
}
