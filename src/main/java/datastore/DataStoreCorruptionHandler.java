/*
 * Handles data store corruption by rethrowing the given CorruptionException unchanged, so handle
 * never returns normally.
 */
package datastore;

import androidx.datastore.core.CorruptionException;

import data.store.CorruptionHandler;

public final class DataStoreCorruptionHandler implements CorruptionHandler {
    @Override // data.store.CorruptionHandler
    public final Object handle(CorruptionException corruptionException) {
        try {
            // If corruptionException is null, this throws NullPointerException instead, and the
            // catch passes that on the same way.
            throw corruptionException;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original object is thrown as is.
        throw (T) thrown;
    }
}
