/*
 * Receives a loaded native ad and stores it in the shared AdsCache under a string key matching the
 * layout type given at construction: SPLASH_LANGUAGE, HOME, STATUS_PREVIEW_NATIVE or EXIT. The
 * mode value selects a switch branch, but both branches store the ad the same way.
 */
package app.ads.natives;

import com.google.android.gms.ads.nativead.NativeAd;
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.enums.NativeLayoutType;

public final class NativeAdLoadedCallback implements NativeAd.OnNativeAdLoadedListener {

    /**
     * Fixed at construction; decides which cache key every ad received by this callback is stored
     * under.
     */
    public final NativeLayoutType layoutType;


    public final int mode;

    /**
     * Creates a callback that caches the ad for the given layout type.
     *
     * @param layoutType the layout the ad is cached for
     */
    public NativeAdLoadedCallback(NativeLayoutType layoutType, int mode) {
        this.mode = mode;
        this.layoutType = layoutType;
    }

    /**
     * Callback when ad is loaded
     *
     * @param ad an instance of {@link NativeAd} containing the loaded ad.
     */
    @Override
    public void onNativeAdLoaded(NativeAd ad) {

        switch (mode) {
            case 0: {

                // Each case writes the ad under the enum constant's own name; a layout type
                // outside these four cases leaves the ad uncached, and a null layoutType makes the
                // switch throw NullPointerException.
                switch (this.layoutType) {

                    case SPLASH_LANGUAGE:
                        ads.AdsCache.INSTANCE.getCache().put("SPLASH_LANGUAGE", ad);
                        break;

                    case HOME:

                        // Example: a callback built with HOME calls put with "HOME" on every load,
                        // so repeated loads all use that one key.
                        ads.AdsCache.INSTANCE.getCache().put("HOME", ad);
                        break;

                    case STATUS_PREVIEW_NATIVE:
                        ads.AdsCache.INSTANCE.getCache().put("STATUS_PREVIEW_NATIVE", ad);
                        break;
                    case EXIT:
                        ads.AdsCache.INSTANCE.getCache().put("EXIT", ad);
                        break;
                }
                break;
            }
            default: {

                switch (this.layoutType) {

                    case SPLASH_LANGUAGE:
                        ads.AdsCache.INSTANCE.getCache().put("SPLASH_LANGUAGE", ad);
                        break;

                    case HOME:

                        ads.AdsCache.INSTANCE.getCache().put("HOME", ad);
                        break;

                    case STATUS_PREVIEW_NATIVE:
                        ads.AdsCache.INSTANCE.getCache().put("STATUS_PREVIEW_NATIVE", ad);
                        break;
                    case EXIT:
                        ads.AdsCache.INSTANCE.getCache().put("EXIT", ad);
                        break;
                }
                break;
            }
        }

    }


}
