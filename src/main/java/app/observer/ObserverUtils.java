/*
 * Static helpers for the observer code: frame-accurate media seeking and building a
 * high-importance notification channel.
 */
package app.observer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.MediaPlayer;

public abstract class ObserverUtils
{
    public static void seekMediaPlayer(MediaPlayer player, long position)
    {
        // SEEK_CLOSEST may land on a non-sync frame, which is slower than sync-frame seeking.
        player.seekTo(position, MediaPlayer.SEEK_CLOSEST);
    }

    public static NotificationChannel createObserverChannel()
    {
        // The returned channel does nothing until it is registered with
        // NotificationManager.createNotificationChannel.
        return new NotificationChannel("observer_start_channel", "Start Observer Service", NotificationManager.IMPORTANCE_HIGH);
    }
}
