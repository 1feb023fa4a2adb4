/*
 * Sealed base of store states, so a when over them can be exhaustive.
 */
package data.store

internal sealed class StoreState<T>()
