/*
 * Reports a native ad impression by calling d() on the given callback.
 */
package com.dorraro.app.photo.video.status.savevideostatus.adsConfig.viewmodels

import callbacks.NativeAdCallback

internal suspend fun notifyAdImpression(adCallback: NativeAdCallback) {
    adCallback.d()
}
