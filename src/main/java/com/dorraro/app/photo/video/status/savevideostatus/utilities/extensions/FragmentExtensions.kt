package com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions

import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.ParentActivity
import app.ui.CallbackAction
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.lifecycle.withResumed
import androidx.lifecycle.withStarted
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import kotlinx.coroutines.launch

/**
 * Returns false when the graph has no current destination.
 */
fun Fragment.isCurrentDestination(destinationId: Int): Boolean {
    return findNavController().currentDestination?.run {
        id == destinationId
    } ?: false
}

/**
 * The block runs once the lifecycle reaches CREATED; if the lifecycle is destroyed first, the
 * block never runs.
 */
fun Fragment.launchWhenCreated(block: () -> Unit) {
    lifecycleScope.launch {
        this@launchWhenCreated.lifecycle.withCreated(block)
    }
}

fun LifecycleOwner.launchWhenResumed(block: () -> Unit) {
    lifecycleScope.launch {
        this@launchWhenResumed.lifecycle.withResumed(block)
    }
}

fun BaseFragment<*>.launchWhenStarted(block: () -> Unit) {
    lifecycleScope.launch {
        this@launchWhenStarted.lifecycle.withStarted(block)
    }
}

fun Fragment.navigateTo(destinationId: Int) {
    launchWhenCreated {
        // As with navigateToDirections, destinationId must be current; the target is the dashboard
        if (isAdded && isCurrentDestination(destinationId)) {
            findNavController().navigate(R.id.fragmentDashboard, null)
        }
    }
}

/**
 * Here destinationId is the destination that must be current, not the target, so a repeated call
 * after the first navigation has moved away does nothing.
 */
fun Fragment.navigateToDirections(destinationId: Int, action: NavDirections) {
    launchWhenCreated {
        if (isAdded && isCurrentDestination(destinationId)) {
            findNavController().navigate(action)
        }
    }
}

fun Fragment.addOnBackPressedCallback(
    action: () -> Unit
) {
    (activity as? ParentActivity<*>)?.run {
        // Bound to the view lifecycle, so the callback is removed when the view is destroyed.
        // Nothing is registered unless the activity is one of the app's (a ParentActivity).
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, CallbackAction(action, 0))
    }
}

/**
 * Runs [block] once the view is resumed, that is when a pager page becomes the page shown; a view
 * destroyed first never runs it.
 */
fun Fragment.observeOnViewLifecycle(block: () -> Unit) {
    viewLifecycleOwner.launchWhenResumed(block)
}

/** Lets the user swipe between the pager's pages. */
fun ViewPager2.enableScrolling() {
    isUserInputEnabled = true
}

fun Fragment.popFrom(destinationId: Int) {
    launchWhenCreated {
        if (isAdded && isCurrentDestination(destinationId)) {
            findNavController().popBackStack()
        }
    }
}

/**
 * Pops back to [id]: when it is the current destination, that destination itself is popped;
 * otherwise everything above it on the back stack is. An id that is not on the back stack pops
 * nothing.
 */
fun Fragment.popUpTo(id: Int) {
    launchWhenCreated {
        if (isAdded) {
            findNavController().popBackStack(id, isCurrentDestination(id))
        }
    }
}

/**
 * Back runs [action] instead of the default, for as long as [owner]'s view lives.
 */
fun Fragment.registerBackPress(action: () -> Unit, owner: Fragment) {
    requireActivity().onBackPressedDispatcher.addCallback(owner.viewLifecycleOwner, CallbackAction(action, 0))
}
