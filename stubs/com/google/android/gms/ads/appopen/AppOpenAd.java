// Stand-in: Google Mobile Ads' AppOpenAd, with the callback type of its load.
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
  private FullScreenContentCallback fullScreenContentCallback;

  private AppOpenAd() {}

  public FullScreenContentCallback getFullScreenContentCallback() {
    return fullScreenContentCallback;
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    fullScreenContentCallback = callback;
  }

  public abstract static class AppOpenAdLoadCallback {
    public void onAdLoaded(AppOpenAd appOpenAd) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
  }
}
