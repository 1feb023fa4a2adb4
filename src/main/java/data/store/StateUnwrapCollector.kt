/*
 * Unwraps a stream of StoreState values for a downstream collector. Only TaggedValue payloads are
 * emitted, while both failure states rethrow their stored exception and UnsetState throws
 * IllegalStateException.
 */
package data.store

import kotlinx.coroutines.flow.FlowCollector

internal class StateUnwrapCollector<T>(private val downstream: FlowCollector<T?>) :
    FlowCollector<StoreState<T>> {
    override suspend fun emit(value: StoreState<T>) {
        when (value) {
            is ReadFailedState -> throw value.readException
            is FinalState -> throw value.finalException
            is TaggedValue -> downstream.emit(value.value)
            is UnsetState ->
                throw IllegalStateException(
                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )
        }
    }
}
