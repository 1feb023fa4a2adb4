/*
 * Single store state with no value; unwrapping it throws IllegalStateException.
 */
package data.store

internal object UnsetState : StoreState<Nothing>()
