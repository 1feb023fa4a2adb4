/*
 * Fetches status images off the main thread and finds a file's MIME type. Both fetch methods
 * suspend, switch to the IO dispatcher and run a block holding this repository and the resolver,
 * then resume the caller with the block's result; only the first also passes a request into the
 * block.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.data.repository;

import request.ImageStatusRequest;

import dispatch.Dispatchers;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.File;
import java.net.URLConnection;

import kotlinx.coroutines.BuildersKt;

import continuation.Continuation;

public final class ImageStatusRepository {

    public final Object getWAStatusesImages(ImageStatusRequest imageStatusRequest, ContentResolver contentResolver, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.IO, new RepositoryImageStatus$getWAStatusesImages$2(imageStatusRequest, this, contentResolver, null), continuation);
    }

    public final Object getWAStatusesImagesBelow29(ContentResolver contentResolver, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.IO, new RepositoryImageStatus$getWAStatusesImagesBelow29$2(this, contentResolver, null), continuation);
    }

    // Falls back to guessing the type from the file name when the resolver does not know it.
    public static final String getMimeType(ImageStatusRepository repository, ContentResolver contentResolver, File file) {
        // The resolver is asked first through a file Uri. If it answers null, a name like a.jpg
        // guesses to image/jpeg, while an unknown extension can still leave null.
        String type = contentResolver.getType(Uri.fromFile(file));
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(file.getName());
        }
        return type;
    }
}
