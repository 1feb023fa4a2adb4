package app.ads.listeners;

/**
 * Callbacks for the ad load outcome; onAdFailed receives the error text.
 */
public interface AdListener2 {
    void onAdLoaded();
    void onAdFailed(String error);
}
