/*
 * Moves three recovered-image actions onto the IO dispatcher: adding a file to the gallery, saving
 * a Uri's content under a folder through a resolver, and checking for an existing file. Each
 * method passes itself and its arguments to a top-level helper inside the block and suspends until
 * that helper yields a Boolean. The Videos use case sends all of its calls here.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsImages.domain.usecases;

import kotlinx.coroutines.Dispatchers;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.Continuation;

public final class UseCaseMediaMessageRecoveryDetailsImages {
    public final Object addImageToGallery(Context context, String fileName, Continuation<? super Boolean> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, blockContinuation) -> AddImageToGalleryKt.addImageToGallery(this, context, fileName, blockContinuation), continuation);
    }

    public final Object saveMediaMessageRecoveryToPublicDirectory(ContentResolver contentResolver, String fileName, Uri uri, String packageName, Continuation<? super Boolean> continuation) {
        // packageName reaches the helper ahead of fileName, the reverse of this method's own
        // order.
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, blockContinuation) -> SaveMediaMessageRecoveryToPublicDirectoryKt.saveMediaMessageRecoveryToPublicDirectory(this, packageName, fileName, contentResolver, uri, blockContinuation), continuation);
    }

    public final Object isFilePresentInDirectory(String fileName, String packageName, Continuation<? super Boolean> continuation) {
        // packageName is handed to the block before fileName, matching the save method's ordering.
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, blockContinuation) -> IsFilePresentInDirectoryKt.isFilePresentInDirectory(this, packageName, fileName, blockContinuation), continuation);
    }
}
