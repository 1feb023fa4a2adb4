/*
 * Runs a queued continuation resumption as a task. run() takes the stored state once, splits it
 * into a failure or a success with the two result hooks, and resumes the g continuation of
 * delegate. In a cancellable resume mode, an inactive job in the context turns a success into a
 * failure with the job's cancellation cause, after onCancellation sees the state. A context value
 * is swapped in around the resume and restored in finally, and any throwable escaping this path is
 * reported through handleFatalException.
 */
package app.concurrent.dispatch

import N6.A_2
import N6.W_2
import N6.X_2
import N6.s_2
import U6.g_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutinesInternalError
import kotlinx.coroutines.internal.d_2
import u6.c_2

abstract class DispatchedTask<T>(
    @JvmField var resumeMode: Int
) : g_2() {

    /**
     * Must be an S6.h_2 at run time, because run() casts it to that type and resumes its g
     * continuation.
     */
    abstract val delegate: c_2<T>

    /**
     * run() calls this once, before both result hooks, so both hooks and onCancellation see the
     * same state.
     */
    abstract fun takeState(): Any?

    open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? s_2)?.a

    @Suppress("UNCHECKED_CAST")
    open fun getSuccessfulResult(state: Any?): T =
        state as T


    /**
     * Called only on the cancelled path, before the continuation is resumed with the cause; the
     * default does nothing.
     */
    open fun onCancellation(cause: Any?, exception: CancellationException?) {}

    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        // With both set, the finally exception is already attached as suppressed, so exception is
        // used. reason cannot be null here, because the first check returned when both were null.
        val reason = exception ?: finallyException
        val message = "Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers"
        A_2.G(CoroutinesInternalError(message, reason!!), delegate.context)
    }

    @Suppress("UNCHECKED_CAST")
    final override fun run() {
        val taskContext = c
        var fatalException: Throwable? = null
        try {
            val delegate = delegate as S6.h_2<T>
            val continuation = delegate.g
            val continuationContext = continuation.context
            val oldValue = d_2.c(continuationContext, delegate.i)
            val undispatchedCompletion =
                if (oldValue !== d_2.a) kotlinx.coroutines.c_2.d(continuation, continuationContext, oldValue) else null
            try {
                val context = continuation.context
                val state = takeState()
                val exception = getExceptionalResult(state)
                /*
                 * If the continuation was resumed with an exception,
                 * that exception takes precedence over cancellation.
                 */
                val job = if (exception == null && resumeMode.isCancellableMode()) context.get(W_2.b) as X_2? else null
                // Example: resumeMode 1, a state that is not an s_2 and an inactive job resume
                // with failure(job.f()); with resumeMode 0 the job is never read.
                if (job !== null && !job.isActive) {
                    val cause = job.f()
                    onCancellation(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        continuation.resumeWith(Result.success(getSuccessfulResult(state)))
                    }
                }
            } finally {
                // The saved value is restored unless a non-null completion's W() returns false.
                if (undispatchedCompletion == null || undispatchedCompletion.W()) {
                    d_2.a(continuationContext, oldValue)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // only verifies that the task context is set
            val result = runCatching { taskContext.javaClass }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }
}
