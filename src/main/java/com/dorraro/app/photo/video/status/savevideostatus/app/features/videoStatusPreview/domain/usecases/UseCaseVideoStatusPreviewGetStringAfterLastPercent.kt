package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.domain.usecases

// Returns the text after the last '%', or the whole name when there is none or it is the last character.
internal fun getStringAfterLastPercent(videoFileName: String): String {
    // For example "a%b%clip.mp4" gives "clip.mp4", while "clip%" stays "clip%".
    val lastPercentIndex = videoFileName.lastIndexOf('%')
    return if (lastPercentIndex != -1 && lastPercentIndex < videoFileName.length - 1) {
        videoFileName.substring(lastPercentIndex + 1)
    } else {
        videoFileName
    }
}
