/*
 * Runs two suspending file actions on the IO dispatcher: saving a Uri's content through a content
 * resolver, and checking whether a named file is already in a folder. Each call builds a fresh
 * helper object inside the block and resumes the caller with its Boolean answer.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsAudios.domain.usecases;

import kotlinx.coroutines.Dispatchers;

import android.content.ContentResolver;
import android.net.Uri;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.Continuation;

public final class MediaMessageRecoveryDetailsAudiosUseCase {
    public final Object saveMediaMessageRecoveryToPublicDirectory(ContentResolver contentResolver, String fileName, Uri uri, String folderName, Continuation<? super Boolean> continuation) {
        // The helper gets folderName before fileName, which differs from this method's own
        // parameter order.
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, blockContinuation) -> new UseCaseMediaMessageRecoveryDetailsAudios().saveMediaMessageRecoveryToPublicDirectory(folderName, fileName, contentResolver, uri, blockContinuation), continuation);
    }

    public final Object isFilePresentInDirectory(String fileName, String folderName, Continuation<? super Boolean> continuation) {
        // folderName is handed to the block ahead of fileName, so keep this order.
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, blockContinuation) -> new UseCaseMediaMessageRecoveryDetailsAudios().isFilePresentInDirectory(folderName, fileName, blockContinuation), continuation);
    }
}
