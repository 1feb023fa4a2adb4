package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsAudios.domain.usecases;

import dispatch.Dispatchers;

import android.content.ContentResolver;
import android.net.Uri;

import kotlinx.coroutines.BuildersKt;

import continuation.Continuation;

/**
 * Both methods run on the IO dispatcher, so callers on the main thread are not blocked.
 */
public final class MediaMessageRecoveryDetailsAudiosUseCase {
    public final Object saveMediaMessageRecoveryToPublicDirectory(ContentResolver contentResolver, String str, Uri uri, String str2, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.IO, new UseCaseMediaMessageRecoveryDetailsAudios$saveMediaMessageRecoveryToPublicDirectory$2(str2, this, str, contentResolver, uri, null), continuation);
    }

    public final Object isFilePresentInDirectory(String str, String str2, Continuation continuation) {
        // str2 is handed to the block ahead of str, so keep this order.
        return BuildersKt.withContext(Dispatchers.IO, new UseCaseMediaMessageRecoveryDetailsAudios$isFilePresentInDirectory$2(str2, this, str, null), continuation);
    }
}
