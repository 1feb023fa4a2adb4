/*
 * Callbacks for seeking, completion, buffering progress and position updates.
 */
package player;

public interface OffsetListener
{
    void onSeek(long offset, int seekMode);

    void onComplete();

    void onBuffer(long value, int percent);

    void onUpdate(long position, long length);
}
