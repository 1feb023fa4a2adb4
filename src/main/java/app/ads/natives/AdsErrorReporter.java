/*
 * Handles errors raised under the given handler key: each one is logged under tag AdsInformation,
 * and a supplied listener's activity gets adLoadFailed set to true.
 */
package app.ads.natives;

import callbacks.NativeAdHolder;
import coroutines.ContextElementBase;
import coroutines.ProgressInfo;
import dispatch.ExceptionHandler;
import dispatch.ExceptionHandlerKey;
import app.splash.SplashAdCallback;

import android.util.Log;

public final class AdsErrorReporter extends ContextElementBase implements ExceptionHandler {

    public final NativeAdHolder listener;


    public AdsErrorReporter(ExceptionHandlerKey key, NativeAdHolder listener) {
        super(key);
        this.listener = listener;
    }

    /**
     * Logs the error and marks the ad load as failed on the listener's activity.
     *
     * @param error Throwable
     */


    @Override
    public void handleError(final Throwable error, ProgressInfo progress) {
        Log.e("AdsInformation", String.valueOf(error.getMessage()));
        // A null listener means only the log entry is written; a non-null listener must be a
        // SplashAdCallback or the cast throws ClassCastException.
        final NativeAdHolder local = this.listener;
        if (local != null) {
            error.getMessage();
            ((SplashAdCallback) local).activity.adLoadFailed = true;
        }
    }
}
