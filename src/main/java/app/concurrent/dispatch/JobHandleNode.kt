/*
 * Base for nodes held in a job's state. Each node reports itself active and returns no list from
 * b(), and dispose() detaches it from job. When the job's state holds a list, dispose unlinks this
 * node through compare-and-set loops on the list pointers. When this node alone is the state, it
 * swaps the state to the empty value.
 */
package app.concurrent.dispatch

import N6.A_2
import N6.J_2
import N6.Q_2
import N6.X_2
import N6.b0_2
import N6.d0_2
import N6.h0_2
import N6.u_2
import S6.r_2
import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * Abstract base for all job handle nodes.
 */
abstract class JobHandleNode : u_2(), J_2, Q_2 {
    final override val isActive: Boolean get() = true
    final override fun b(): h0_2? = null

    final override fun dispose() {
        val job = job
        // Re-reads the state on each pass, so a concurrent change is checked again rather than
        // overwritten.
        while (true) {
            val state = job.G()
            if (state !is JobHandleNode) {
                if (state is Q_2 && state.b() != null) {
                    // unlink this node from the job's list
                    while (true) {
                        val next = e()
                        // Stops when next is already an r_2 wrapper or is this node itself.
                        if (next is r_2) return
                        if (next === this) return
                        next as LockFreeLinkedListNode
                        var removed = LockFreeLinkedListNode.d.get(next) as r_2?
                        if (removed == null) {
                            removed = r_2(next)
                            LockFreeLinkedListNode.d.lazySet(next, removed)
                        }
                        do {
                            // Retries only while this node's pointer still holds next; if another
                            // thread changed it, the outer loop reads next again.
                            if (LockFreeLinkedListNode.b.compareAndSet(this, next, removed)) {
                                next.c()
                                return
                            }
                        } while (LockFreeLinkedListNode.b.get(this) === next)
                    }
                }
                return
            }
            // A different single node holds the state, so this node is not part of it and nothing
            // needs removing.
            if (state !== this) return
            // this node is the job's whole state: reset it to the empty state
            val empty = d0_2.g
            do {
                // If the swap fails because the state changed, the outer loop re-reads it and
                // takes whichever branch now applies.
                if (b0_2.b.compareAndSet(job, state, empty)) return
            } while (b0_2.b.get(job) === state)
        }
    }

    /**
     * Job that owns this node.
     */
    lateinit var job: b0_2
    open val parent: X_2? get() = job
    final override fun toString(): String = "${this::class.java.simpleName}@${A_2.E(this)}[job@${A_2.E(job)}]"
}
