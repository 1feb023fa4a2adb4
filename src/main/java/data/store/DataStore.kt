package data.store

import kotlinx.coroutines.flow.Flow

/**
 * Exposes the stored value as a flow, and changes it only through suspended transforms in
 * updateData.
 */
interface DataStore<T> {

    /** Represents the DataStore's data */
    val data: Flow<T>

    /** Updates the data in the DataStore */
    suspend fun updateData(transform: suspend (t: T) -> T): T
}
