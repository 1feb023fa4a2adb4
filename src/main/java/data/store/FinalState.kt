/*
 * Store state holding finalException, which StateUnwrapCollector rethrows downstream.
 */
package data.store

internal class FinalState<T>(val finalException: Throwable) : StoreState<T>()
