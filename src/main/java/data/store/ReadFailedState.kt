/*
 * Store state holding a read's exception, which unwrapping rethrows.
 */
package data.store

internal class ReadFailedState<T>(val readException: Throwable) : StoreState<T>()
