/*
 * Gives video-status lookups through a ContentResolver: each fetch packs its inputs and this
 * repository into a work object, then passes it, AppDispatchers.IO and the caller's continuation
 * to b_2.f and returns that call's result; getMimeType resolves a file's MIME type.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.data.repository;

import requests.ImageStatusRequest;

import dispatchers.AppDispatchers;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.File;
import java.net.URLConnection;

import kotlinx.coroutines.b_2;

import coroutines.Continuation;

public final class RepositoryVideoStatus {
    // Resolver type first, falling back to a guess from the file name
    public static final String getMimeType(RepositoryVideoStatus repository, ContentResolver contentResolver, File file) {
        String type = contentResolver.getType(Uri.fromFile(file));
        // guessContentTypeFromName returns null for an extension it does not know, so the result
        // can still be null and callers must handle that.
        return type == null ? URLConnection.guessContentTypeFromName(file.getName()) : type;
    }

    public final Object getWAStatusesVideos(ImageStatusRequest imageStatusRequest, ContentResolver contentResolver, Continuation continuation) {
        return b_2.f(AppDispatchers.IO, new RepositoryVideoStatus$getWAStatusesVideos$2(imageStatusRequest,this,contentResolver, null), continuation);
    }

    public final Object getWAStatusesVideosBelow29(ContentResolver contentResolver, Continuation continuation) {
        // Same pattern as getWAStatusesVideos, but the work object gets no ImageStatusRequest.
        return b_2.f(AppDispatchers.IO, new RepositoryVideoStatus$getWAStatusesVideosBelow29$2(this,contentResolver, null), continuation);
    }
}
