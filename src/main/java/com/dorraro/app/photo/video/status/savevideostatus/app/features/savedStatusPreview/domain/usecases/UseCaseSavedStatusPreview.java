/*
 * Deletes an image from Downloads on the IO dispatcher, suspending until done; the block gets str
 * first, then this object, then str2.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.domain.usecases;

import dispatch.Dispatchers;

import kotlinx.coroutines.BuildersKt;

import continuation.Continuation;

public final class UseCaseSavedStatusPreview {
    public final Object deleteImageStatusFromDownloads(String str, String str2, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.IO, new UseCaseSavedStatusPreview$deleteImageStatusFromDownloads$2(str, this, str2, null), continuation);
    }
}
