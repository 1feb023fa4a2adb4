package app.concurrent.dispatch

import N6.M_2
import N6.a_2
import java.util.concurrent.locks.LockSupport
import u6.h_2

/**
 * Coroutine bound to [thread]; when it completes on another thread, [thread] is unparked.
 */
class ThreadParkingNode<T>(
    context: h_2,
    val thread: Thread,
    val cont: M_2
) : a_2<T>(context, true, true) {

    override fun s(state: Any?) {
        // Completion on the bound thread itself needs no wake-up, so only other threads unpark it.
        if (Thread.currentThread() != thread)
            LockSupport.unpark(thread)
    }
}
