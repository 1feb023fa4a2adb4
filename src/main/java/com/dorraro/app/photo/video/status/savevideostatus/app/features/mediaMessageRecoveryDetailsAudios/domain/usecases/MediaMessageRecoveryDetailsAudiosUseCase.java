package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsAudios.domain.usecases;

import kotlinx.coroutines.Dispatchers;

import android.content.ContentResolver;
import android.net.Uri;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.Continuation;

/**
 * Both methods run on the IO dispatcher, so callers on the main thread are not blocked.
 */
public final class MediaMessageRecoveryDetailsAudiosUseCase {
    public final Object saveMediaMessageRecoveryToPublicDirectory(ContentResolver contentResolver, String str, Uri uri, String str2, Continuation<? super Boolean> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, block) -> new UseCaseMediaMessageRecoveryDetailsAudios().saveMediaMessageRecoveryToPublicDirectory(str2, str, contentResolver, uri, block), continuation);
    }

    public final Object isFilePresentInDirectory(String str, String str2, Continuation<? super Boolean> continuation) {
        // str2 is handed to the block ahead of str, so keep this order.
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, block) -> new UseCaseMediaMessageRecoveryDetailsAudios().isFilePresentInDirectory(str2, str, block), continuation);
    }
}
