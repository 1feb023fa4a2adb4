/*
 * Base Activity that is its own LifecycleOwner and routes key events through m0_2 before normal
 * dispatch. A LifecycleRegistry backs the lifecycle property. ReportFragment is injected in
 * onCreate, and the state is set to CREATED before instance state is saved. Key events are first
 * offered to m0_2.a with the decor view. If that returns false, m0_2.b is passed this activity,
 * the decor view and the event, and e gives a path to the plain Activity dispatch.
 */
package app.base.activity

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.view.m0_2
import androidx.core.view.o_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import util.ExtraData

open class LifecycleActivity : Activity(),
    LifecycleOwner,
    o_2 {

    init {
        ExtraData()
    }

    val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets ReportFragment dispatch this activity's lifecycle events into the registry.
        ReportFragment.injectIfNeededIn(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lowers the state to CREATED so observers see the activity as no longer started once its
        // state is being saved.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        super.onSaveInstanceState(outState)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        val decor = window.decorView

        return when {

            m0_2.a(decor, event) -> true

            else -> m0_2.b(
                this,
                decor,
                this,
                event
            )
        }
    }

    final override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {

        val decor = window.decorView

        return when {

            m0_2.a(decor, event) -> true

            else -> super.dispatchKeyShortcutEvent(event)
        }
    }

    final override fun e(event: KeyEvent): Boolean {
        // Calls Activity's own dispatchKeyEvent directly, skipping the m0_2 routing in this
        // class's override.
        return super.dispatchKeyEvent(event)
    }
}
