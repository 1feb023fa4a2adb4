/*
 * Contract for a media player. A source is set or prepared, then playback is driven with play,
 * pause, seek, repeat and looping calls, while position, duration, buffering and video width are
 * read back. Size, offset and flag listeners are registered through setters, and release pairs
 * with isReleased.
 */
package player;

import com.bykv.vk.openvk.bg.bg.bg.bX.bX;

import media.Renderer;

public interface PlaybackController 
{
    long getPosition();

    long getDuration();

    long getBufferedPosition();

    int getBufferedPercent();

    long getCurrentPosition();

    void seekTo(long position);

    boolean isReleased();

    void release();

    void mute();

    void setMute(boolean isMuted);

    void setDataSource(bX source);

    boolean prepare(bX source);

    boolean isPrepared();

    void play();

    void pause();

    boolean isPlaying();

    void setPlayWhenReady(boolean isReady);

    boolean isBuffering();

    void setStartPosition(long position);

    void setBufferSize(long size);

    void setRepeatMode(boolean isRepeat, int repeatMode);

    void setLooping(boolean isLooping);

    boolean isLooping();

    int getVideoWidth();

    Renderer getRenderer();

    DrawableTarget getViewTarget();

    void setVisibleState(boolean isVisible);

    void setSizeListener(SizeListener listener);

    void setOffsetListener(OffsetListener listener);

    void setBooleanListener(BooleanListener listener);

    void setMuted(boolean isMuted);
}
