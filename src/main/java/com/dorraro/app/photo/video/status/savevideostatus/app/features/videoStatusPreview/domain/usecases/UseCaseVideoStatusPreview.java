/*
 * Three preview file operations, adding a video to the gallery, checking whether a file exists in
 * a directory and saving to downloads, each build a work object and pass it, AppDispatchers.IO and
 * the continuation to b_2.f.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.domain.usecases;

import dispatchers.AppDispatchers;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import kotlinx.coroutines.b_2;

import coroutines.Continuation;

public final class UseCaseVideoStatusPreview {
    public final Object addVideoToGallery(Context context, String filePath, Continuation continuation) {
        return b_2.f(AppDispatchers.IO, new UseCaseVideoStatusPreview$addVideoToGallery$2(context,this,filePath, null), continuation);
    }

    public final Object isFilePresentInDirectory(String fileName, String directoryPath, Continuation continuation) {
        // The work object takes directoryPath before fileName, the reverse of this method's
        // parameters, so keep that order when editing.
        return b_2.f(AppDispatchers.IO, new UseCaseVideoStatusPreview$isFilePresentInDirectory$2(directoryPath,this,fileName, null), continuation);
    }

    public final Object saveVideoStatusToDownloads(ContentResolver contentResolver, String fileName, Uri uri, String directoryName, Continuation continuation) {
        // The constructor order differs from the parameters here too: directoryName, this use
        // case, fileName, resolver, then uri.
        return b_2.f(AppDispatchers.IO, new UseCaseVideoStatusPreview$saveVideoStatusToDownloads$2(directoryName,this,fileName,contentResolver,uri, null), continuation);
    }
}
