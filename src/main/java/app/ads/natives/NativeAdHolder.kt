package app.ads.natives

/** The party a native ad load reports to; the splash (SplashAdCallback) is the one there is. */
interface NativeAdHolder
