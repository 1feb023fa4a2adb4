package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsVideos.domain.usecases;

import kotlinx.coroutines.Dispatchers;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.Continuation;

/**
 * Every method here moves its work to the IO dispatcher and suspends the caller until it
 * completes.
 */
public final class UseCaseMediaMessageRecoveryDetailsVideos {
    public final Object addVideoToGallery(Context context, String str, Continuation<? super Boolean> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, block) -> AddVideoToGalleryKt.addVideoToGallery(context, this, str, block), continuation);
    }

    public final Object saveMediaMessageRecoveryToPublicDirectory(ContentResolver contentResolver, String str, Uri uri, String str2, Continuation<? super Boolean> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, block) -> SaveMediaMessageRecoveryToPublicDirectoryKt.saveMediaMessageRecoveryToPublicDirectory(str2, this, str, contentResolver, uri, block), continuation);
    }

    public final Object isFilePresentInDirectory(String str, String str2, Continuation<? super Boolean> continuation) {
        // str2 is handed to the block before str, matching the save method's ordering.
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, block) -> IsFilePresentInDirectoryKt.isFilePresentInDirectory(str2, this, str, block), continuation);
    }
}
