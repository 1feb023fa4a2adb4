// Stand-in: Google Mobile Ads' banner AdView, a plain FrameLayout whose load reports a blank ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
  private String adUnitId;
  private AdSize adSize;
  private AdListener adListener;

  public AdView(Context context) {
    super(context);
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public AdListener getAdListener() {
    return adListener;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  /** The listener set when the result arrives, on the main looper, hears of the loaded ad. */
  public void loadAd(AdRequest adRequest) {
    // This always reports a load and never a failure, unlike a real banner.
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adListener != null) {
        adListener.onAdLoaded();
      }
    });
  }
}
