/*
 * Coroutine scope for Koin start work. It runs on the given dispatcher, or on Dispatchers.Default
 * when none is given, and keeps the Deferred of each job it starts in jobs.
 */
package org.koin.core.coroutine

import contexts.CoroutineContexts
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext

class KoinCoroutinesEngine(dispatcher: CoroutineDispatcher? = null) : CoroutineScope {
    private val dispatcher = dispatcher ?: Dispatchers.Default
    /**
     * The element from CoroutineContexts.scopeElement() is added to the context of every coroutine
     * this scope launches.
     */
    override val coroutineContext: CoroutineContext = this.dispatcher + CoroutineContexts.scopeElement()
    val jobs = ArrayList<Job>()
    fun <T> launchStartJob(block: suspend CoroutineScope.() -> T) {
        // async starts the block right away, and its Deferred is appended to jobs on the calling
        // thread.
        jobs += async { block() }
    }

    companion object
}
