/*
 * Callbacks for playback progress and for start, pause, resume and stop.
 */
package player;

public interface ProgressListener
{
    void onProgress(long progress, long length);

    void onStart();

    void onPause();

    void onResume();

    void onStop();
}
