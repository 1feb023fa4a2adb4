/*
 * Returns the text after the last '%', e.g. "x%y%clip.mp4" gives "clip.mp4"; otherwise returns the
 * input unchanged.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsVideos.domain.usecases

fun getStringAfterLastPercent(fileName: String): String {
    var name = fileName
    val lastIndex = name.lastIndexOf('%')
    if (lastIndex != -1 && lastIndex < name.length - 1) {
        name = name.substring(lastIndex + 1)
    }
    return name
}
