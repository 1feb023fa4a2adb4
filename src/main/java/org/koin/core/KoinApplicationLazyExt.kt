/*
 * Registers lazily declared Koin modules inside a start job run by the given engine.
 */
package org.koin.core

import org.koin.core.coroutine.KoinCoroutinesEngine
import org.koin.core.module.Module

fun KoinApplication.lazyModules(modules: List<Lazy<Module>>, engine: KoinCoroutinesEngine) {
  engine.launchStartJob {
    this@lazyModules.also {
      // Reading module.value builds each module inside the job, not at the call.
      it.modules(modules.map { module -> module.value })
    }
  }
}
