package app.ads.natives;

import app.splash.SplashAdCallback;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import android.util.Log;

public final class AdsErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final NativeAdHolder listener;


    public AdsErrorHandler(CoroutineExceptionHandler.Key key, NativeAdHolder listener) {
        super(key);
        this.listener = listener;
    }

    /**
     * Logs the error and marks the ad load as failed on the listener's activity.
     *
     * @param error the thrown error
     */
    @Override
    public void handleException(CoroutineContext context, final Throwable error) {
        // getMessage may be null; String.valueOf turns it into the text "null", so Log.e never
        // gets a null message.
        Log.e("AdsInformation", String.valueOf(error.getMessage()));
        // With a null listener the error is only logged.
        if (listener != null) {
            // The listener must be a SplashAdCallback; any other NativeAdHolder throws
            // ClassCastException.
            ((SplashAdCallback) listener).getContext().setNativeAdFailed(true);
        }
    }
}
