package com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.repository.TextMessageRecoveryRepository;
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.entities.ItemTextChat;

import kotlinx.coroutines.BuildersKt;

public final class TextMessageNotificationReceiver extends BroadcastReceiver {
    public TextMessageRecoveryRepository repository;
    /**
     * This uses the process lifecycle scope so that saves keep running after onReceive returns.
     */
    public final LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.Companion.get());

    public TextMessageNotificationReceiver() {
        Log.d("BroadcastReceiverNotifyListener", "BroadcastReceiverNotifyListener");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null context or intent drops the broadcast without saving anything.
        if (context != null) {
            // The repository is looked up again on every broadcast from the receiving context.
            this.repository = TextMessageRecoveryRepository.Companion.getInstance(context);
            if (intent != null) {
                String stringExtra = intent.getStringExtra("title");
                // A missing title or text becomes an empty string, the time defaults to 0, and the
                // picture URI may stay null.
                if (stringExtra == null) {
                    stringExtra = "";
                }
                String str = stringExtra;
                String stringExtra2 = intent.getStringExtra("text");
                if (stringExtra2 == null) {
                    stringExtra2 = "";
                }
                String text = stringExtra2;
                long time = intent.getLongExtra("time", 0L);
                String stringExtra3 = intent.getStringExtra("profile_picture_uri");
                ItemTextChat itemTextChat = new ItemTextChat(0, str, text, time, false, false, stringExtra3, 49, null);
                // The save is launched before the deletion check, so a message flagged as deleted
                // is still stored.
                BuildersKt.d(this.scope, null, new BroadcastReceiverNotifyListener$saveMessage$1(str, text, time, stringExtra3, this, itemTextChat, null), 3);
                boolean booleanExtra = intent.getBooleanExtra("isDeleted", false);
                // The title is read a second time as the sender, with the same empty-string
                // default.
                String stringExtra4 = intent.getStringExtra("title");
                if (stringExtra4 == null) {
                    stringExtra4 = "";
                }
                String sender = stringExtra4;
                String stringExtra5 = intent.getStringExtra("app");
                String app = stringExtra5 != null ? stringExtra5 : "";
                // The deletion notice fires only when isDeleted is true, and a missing extra
                // counts as false.
                if (booleanExtra) {
                    BuildersKt.d(this.scope, null, new BroadcastReceiverNotifyListener$notifyDeletedMessage$1(this, sender, context, app, null), 3);
                }
            }
        }
    }
}
