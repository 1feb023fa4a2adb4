/*
 * Holds the cancellable-mode test used by DispatchedTask.run, and a resume path that reads state
 * from h_2.i and resumes delegate with it. When useMode is set, it uses the same context
 * save-and-restore as run().
 */
package app.concurrent.dispatch

import N6.h_2
import kotlinx.coroutines.internal.d_2
import u6.c_2

// Resume modes 1 and 2 are the cancellable ones
fun Int.isCancellableMode(): Boolean = this == 1 || this == 2


@Suppress("UNCHECKED_CAST")
fun <T> h_2<T>.resume(delegate: c_2<T>, useMode: Boolean) {
    val state = h_2.i.get(this)
    val exception = getExceptionalResult(state)
    val result: Result<T> = if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult(state))
    // With useMode true, delegate must be an S6.h_2, or the cast throws ClassCastException; with
    // false it is resumed directly.
    when {
        useMode -> {
            val dispatched = delegate as S6.h_2<T>
            val continuation = dispatched.g
            val context = continuation.context
            val oldValue = d_2.c(context, dispatched.i)
            val undispatchedCompletion =
                if (oldValue !== d_2.a) kotlinx.coroutines.c_2.d(continuation, context, oldValue) else null
            try {
                continuation.resumeWith(result)
            } finally {
                if (undispatchedCompletion == null || undispatchedCompletion.W()) {
                    d_2.a(context, oldValue)
                }
            }
        }
        else -> delegate.resumeWith(result)
    }
}
