/*
 * Turns a module declaration into a function that builds a new Module on each call.
 */
package org.koin.dsl

import org.koin.core.module.Module

fun lazyModule(moduleBlock: Module.() -> Unit): () -> Module = { module(moduleDeclaration = moduleBlock) }
