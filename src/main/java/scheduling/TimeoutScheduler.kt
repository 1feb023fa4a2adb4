/*
 * Posts a timeout task for each scheduled RunningWork that runs after timeoutMillis, 90 minutes
 * (5,400,000 ms) by default, unless cancel comes first. tokens maps each work to its task under
 * lock. Handler posting and removal happen outside the lock, and both need runnableScheduler to be
 * a HandlerScheduler.
 */
package scheduling

import androidx.work.RunnableScheduler
import app.dispatch.TaskRunnable
import app.work.HandlerScheduler
import app.work.RunningWork
import app.work.WorkLauncher
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class TimeoutScheduler @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    val launcher: WorkLauncher,
    private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {

    private val lock = Any()

    private val tokens: MutableMap<RunningWork, Runnable> = LinkedHashMap()

    fun cancel(token: RunningWork) {
        val current = synchronized(lock) {
            tokens.remove(token)
        }
        // A work that was never scheduled, or was already cancelled, finds null here and nothing
        // is removed.
        if (current != null) {
            (runnableScheduler as HandlerScheduler).handler.removeCallbacks(current)
        }
    }

    fun schedule(runningWork: RunningWork) {
        val token = TaskRunnable(19, this, runningWork)
        synchronized(lock) { tokens.put(runningWork, token) }
        (runnableScheduler as HandlerScheduler).handler.postDelayed(token, timeoutMillis)
    }

}
