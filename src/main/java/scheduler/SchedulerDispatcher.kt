/*
 * Coroutine dispatcher backed by its own CoroutineScheduler, built from the constructor's pool
 * sizes, keep-alive time and name. Normal dispatches and yields both go to that scheduler, yields
 * with tailDispatch set, and close shuts the scheduler down.
 */
package scheduler

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.j_2
import kotlinx.coroutines.scheduling.CoroutineScheduler

open class SchedulerDispatcher(
    corePoolSize: Int = SchedulerDefaults.CORE_POOL_SIZE,
    maxPoolSize: Int = SchedulerDefaults.MAX_POOL_SIZE,
    idleWorkerKeepAliveNs: Long = SchedulerDefaults.IDLE_WORKER_KEEP_ALIVE_NS,
    schedulerName: String = "CoroutineScheduler"
) : j_2() {
    val scheduler = CoroutineScheduler(
        corePoolSize, maxPoolSize,
        idleWorkerKeepAliveNs, schedulerName
    )

    /**
     * Final, so subclasses can tune the pool only through constructor arguments, not change where
     * blocks go.
     */
    final override fun dispatch(context: CoroutineContext, block: Runnable) =
        scheduler.dispatch(block)

    final override fun dispatchYield(context: CoroutineContext, block: Runnable) =
        scheduler.dispatch(block, tailDispatch = true)

    override fun close() {
        scheduler.close()
    }
}
