/*
 * Turns each broadcast about a notification into a stored chat item and, when the broadcast flags
 * a deletion, into a notice for the user. onReceive reads the extras and launches the save on a
 * process-wide coroutine scope. It then launches the notice separately, so the two run
 * independently. notifyDeletedMessage makes sure the channel exists, points the notice at this
 * app's launch screen and posts it keyed by sender.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.repository.TextMessageRecoveryRepository;
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.entities.ItemTextChat;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TextMessageNotificationReceiver extends BroadcastReceiver {
    public TextMessageRecoveryRepository repository;
    /**
     * The scope belongs to the process lifecycle rather than the receiver, so launched work is not
     * cancelled when onReceive returns.
     */
    public final LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.Companion.get());

    public TextMessageNotificationReceiver() {
        Log.d("BroadcastReceiverNotifyListener", "BroadcastReceiverNotifyListener");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context != null) {
            this.repository = TextMessageRecoveryRepository.Companion.getInstance(context);
            if (intent != null) {
                // A missing title or text becomes an empty string and a missing time becomes 0,
                // while the picture Uri may stay null.
                String title = intent.getStringExtra("title");
                if (title == null) {
                    title = "";
                }
                String text = intent.getStringExtra("text");
                if (text == null) {
                    text = "";
                }
                long time = intent.getLongExtra("time", 0L);
                String profilePictureUri = intent.getStringExtra("profile_picture_uri");
                ItemTextChat itemTextChat = new ItemTextChat(0, title, text, time, false, false, profilePictureUri);
                // The save is launched for every broadcast, deleted or not, and onReceive does not
                // wait for it.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> this.repository.saveMessage(itemTextChat, continuation));
                boolean isDeleted = intent.getBooleanExtra("isDeleted", false);
                // The sender shown in the notice is read again from the title extra, with the same
                // empty-string fallback.
                String senderExtra = intent.getStringExtra("title");
                if (senderExtra == null) {
                    senderExtra = "";
                }
                String sender = senderExtra;
                String appExtra = intent.getStringExtra("app");
                String app = appExtra != null ? appExtra : "";
                // Only a true isDeleted extra posts a notice; a missing extra counts as false.
                if (isDeleted) {
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                        notifyDeletedMessage(sender, context, app);
                        return Unit.INSTANCE;
                    });
                }
            }
        }
    }

    /**
     * Tells the user that [sender] deleted a message in [app]; the tap opens this app, where the
     * message is still kept.
     */
    private void notifyDeletedMessage(String sender, Context context, String app) {
        // Channels exist only from Android O on, and creating one again with the same id does not
        // make a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(DELETED_MESSAGE_CHANNEL,
                    context.getString(R.string.deleted_messages_channel), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // When the package has no launch intent, the notice has no tap action. FLAG_IMMUTABLE is
        // required for PendingIntents on newer Android.
        PendingIntent pendingIntent = launch == null ? null
                : PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DELETED_MESSAGE_CHANNEL)
                .setSmallIcon(R.drawable.ic_logo_small_icon)
                .setContentTitle(context.getString(R.string.deleted_message_title, sender))
                .setContentText(context.getString(R.string.deleted_message_text, app))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        try {
            // Using the sender's hash as the id makes a later deletion replace the earlier notice;
            // for example, two deletions by one contact show a single entry.
            NotificationManagerCompat.from(context).notify(sender.hashCode(), builder.build());
        } catch (SecurityException e) {
            // A SecurityException from posting is logged and dropped, so the receiver does not
            // crash.
            Log.w("BroadcastReceiverNotifyListener", "notifications not allowed", e);
        }
    }

    /**
     * Channel creation and the builder both use this id, so the two must stay equal.
     */
    private static final String DELETED_MESSAGE_CHANNEL = "deleted_messages";
}
