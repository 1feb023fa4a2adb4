/*
 * Offers three suspending image actions: add to the gallery, save to Downloads, and check whether
 * a file exists in a folder. Each one moves its work to the IO dispatcher and resumes the caller
 * with the block's result.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatusPreview.domain.usecases;

import dispatch.Dispatchers;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import kotlinx.coroutines.BuildersKt;

import continuation.Continuation;

public final class ImageStatusPreviewUseCase {
    public final Object addImageToGallery(Context context, String str, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.IO, new UseCaseImageStatusPreview$addImageToGallery$2(context, this, str, null), continuation);
    }

    public final Object saveImageStatusToDownloads(ContentResolver contentResolver, String str, Uri uri, String str2, Continuation continuation) {
        // The block receives str2 first and str later, the reverse of this method's order, so
        // swapping them at a call site changes their meaning.
        return BuildersKt.withContext(Dispatchers.IO, new UseCaseImageStatusPreview$saveImageStatusToDownloads$2(str2, this, str, contentResolver, uri, null), continuation);
    }

    public final Object isFilePresentInDirectory(String str, String str2, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.IO, new UseCaseImageStatusPreview$isFilePresentInDirectory$2(str2, this, str, null), continuation);
    }
}
