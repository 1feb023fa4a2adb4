package data.store;

import androidx.datastore.core.CorruptionException;

/**
 * Handles data corruption scenarios
 */
public interface CorruptionHandler {
    /**
     * Maps a CorruptionException to a result Object chosen by the implementation.
     */
    Object handle(CorruptionException ex);
}
