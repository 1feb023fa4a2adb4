/*
 * Reports an ad load's success, or its failure with an error text.
 */
package app.ads.listeners;

public interface AdLoadListener {
    void onAdLoaded();
    void onAdFailed(String error);
}
