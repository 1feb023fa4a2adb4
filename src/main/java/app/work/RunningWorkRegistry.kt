/*
 * Keeps one RunningWork per h_2 key. Every lookup and change happens while holding lock.
 */
package app.work

import j2.h_2

class RunningWorkRegistry {
    val lock = Any()
    val runs = linkedMapOf<h_2, RunningWork>()

    fun contains(id: h_2): Boolean = synchronized(lock) { id in runs }

    fun getOrCreate(id: h_2): RunningWork = synchronized(lock) {
        // Repeated calls with an equal id return the same instance.
        runs.getOrPut(id) { RunningWork(id) }
    }

    fun remove(id: h_2): RunningWork? = synchronized(lock) { runs.remove(id) }

    fun removeAllForWorkSpec(workSpecId: String): List<RunningWork> = synchronized(lock) {
        val removed = runs.filterKeys { it.a == workSpecId }
        // filterKeys built a separate map, so removing its keys from runs does not disturb the
        // iteration.
        removed.keys.forEach(runs::remove)
        removed.values.toList()
    }
}
