/*
 * Callbacks fired when an ad is shown and when it is dismissed.
 */
package app.ads.listeners;

public interface AdVisibilityListener {
    void onAdShown();
    void onAdDismissed();
}
