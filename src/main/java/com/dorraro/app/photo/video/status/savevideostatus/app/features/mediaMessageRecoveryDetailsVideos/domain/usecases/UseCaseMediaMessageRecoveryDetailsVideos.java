package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsVideos.domain.usecases;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import kotlin.coroutines.Continuation;

import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsImages.domain.usecases.UseCaseMediaMessageRecoveryDetailsImages;

/**
 * Every method here hands its work to the Images helpers, which move it to the IO dispatcher and
 * suspend the caller until it completes.
 */
public final class UseCaseMediaMessageRecoveryDetailsVideos {
    /** The Images helpers save into the same folder. */
    private final UseCaseMediaMessageRecoveryDetailsImages images = new UseCaseMediaMessageRecoveryDetailsImages();

    public final Object addVideoToGallery(Context context, String fileName, Continuation<? super Boolean> continuation) {
        return images.addImageToGallery(context, fileName, continuation);
    }

    public final Object saveMediaMessageRecoveryToPublicDirectory(ContentResolver contentResolver, String fileName, Uri uri, String packageName, Continuation<? super Boolean> continuation) {
        return images.saveMediaMessageRecoveryToPublicDirectory(contentResolver, fileName, uri, packageName, continuation);
    }

    public final Object isFilePresentInDirectory(String fileName, String packageName, Continuation<? super Boolean> continuation) {
        return images.isFilePresentInDirectory(fileName, packageName, continuation);
    }
}
