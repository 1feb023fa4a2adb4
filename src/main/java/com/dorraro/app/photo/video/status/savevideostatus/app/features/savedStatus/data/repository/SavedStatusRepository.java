/*
 * Lists files from a directory for the given context on the IO dispatcher; being static, it needs
 * no repository instance and suspends until done.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.data.repository;

import dispatch.Dispatchers;

import android.content.Context;

import kotlinx.coroutines.BuildersKt;

import continuation.Continuation;

public final class SavedStatusRepository {
    public static Object getFilesFromDirectory(Context context, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.IO, new RepositorySavedStatus$getFilesFromDirectory$2(context, null), continuation);
    }
}
