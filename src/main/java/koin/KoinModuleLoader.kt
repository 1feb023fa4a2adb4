/*
 * Loads modules into the held KoinApplication. When the logger is at INFO, it times the load and
 * logs how many definitions are registered; otherwise the same load runs untimed.
 */
package koin

import org.koin.core.logger.Level

class KoinModuleLoader {
    val koinApplication: KoinApplication = KoinApplication()
    val loadEnabled: Boolean = true

    fun loadModules(modules: List<*>) {
        val koinApplication = this.koinApplication
        val logger = koinApplication.logger
        val level = Level.INFO
        if (logger.isAt(level)) {
            val start = System.nanoTime()
            koinApplication.loadModules(modules, this.loadEnabled, false)
            // Dividing the nanosecond difference by 1E06 gives milliseconds as a Double; for
            // example, 2,500,000 ns becomes 2.5.
            val duration = (System.nanoTime() - start) / 1E06
            val count = koinApplication.registry.definitions.size
            koinApplication.logger.log(level, "Started $count definitions in $duration ms")
        } else {
            koinApplication.loadModules(modules, this.loadEnabled, false)
        }
    }

    companion object
}
