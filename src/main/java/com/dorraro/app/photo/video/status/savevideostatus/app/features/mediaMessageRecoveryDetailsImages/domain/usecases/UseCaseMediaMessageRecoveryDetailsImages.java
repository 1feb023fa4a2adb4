package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsImages.domain.usecases;

import dispatch.Dispatchers;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import kotlinx.coroutines.BuildersKt;

import continuation.Continuation;

/**
 * Every method here moves its work to the IO dispatcher and suspends the caller until it
 * completes.
 */
public final class UseCaseMediaMessageRecoveryDetailsImages {
    public final Object addImageToGallery(Context context, String str, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.IO, new UseCaseMediaMessageRecoveryDetailsImages$addImageToGallery$2(context, this, str, null), continuation);
    }

    public final Object saveMediaMessageRecoveryToPublicDirectory(ContentResolver contentResolver, String str, Uri uri, String str2, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.IO, new UseCaseMediaMessageRecoveryDetailsImages$saveMediaMessageRecoveryToPublicDirectory$2(str2, this, str, contentResolver, uri, null), continuation);
    }

    public final Object isFilePresentInDirectory(String str, String str2, Continuation continuation) {
        // str2 is handed to the block before str, matching the save method's ordering.
        return BuildersKt.withContext(Dispatchers.IO, new UseCaseMediaMessageRecoveryDetailsImages$isFilePresentInDirectory$2(str2, this, str, null), continuation);
    }
}
