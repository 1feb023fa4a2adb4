package app.ads.natives;

import callbacks.NativeAdHolder;
import coroutines.ContextElementBase;
import coroutines.ProgressInfo;
import dispatch.ExceptionHandler;
import dispatch.ExceptionHandlerKey;
import app.splash.SplashAdCallback;

import android.util.Log;

public final class AdsErrorHandler extends ContextElementBase implements ExceptionHandler {

    public final NativeAdHolder listener;


    public AdsErrorHandler(ExceptionHandlerKey key, NativeAdHolder listener) {
        super(key);
        this.listener = listener;
    }

    /**
     * Logs the error and marks the ad load as failed on the listener's activity.
     *
     * @param error the thrown error
     */
    @Override
    public void handleError(final Throwable error, ProgressInfo progress) {
        // getMessage may be null; String.valueOf turns it into the text "null", so Log.e never
        // gets a null message.
        Log.e("AdsInformation", String.valueOf(error.getMessage()));
        final NativeAdHolder local = this.listener;
        // With a null listener the error is only logged.
        if (local != null) {
            error.getMessage();
            // The listener must be a SplashAdCallback; any other NativeAdHolder throws
            // ClassCastException.
            SplashAdCallback cast = (SplashAdCallback) local;
            cast.activity.adLoadFailed = true;
        }
    }
}
