// Stand-in: Google Mobile Ads' AdLoader. A load hands a blank NativeAd to its listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
  private final NativeAd.OnNativeAdLoadedListener nativeAdListener;

  private AdLoader(NativeAd.OnNativeAdLoadedListener nativeAdListener) {
    this.nativeAdListener = nativeAdListener;
  }

  public void loadAd(AdRequest adRequest) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (nativeAdListener != null) {
        nativeAdListener.onNativeAdLoaded(new NativeAd());
      }
    });
  }

  public static class Builder {
    private NativeAd.OnNativeAdLoadedListener nativeAdListener;

    public Builder(Context context, String adUnitId) {}

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      nativeAdListener = listener;
      return this;
    }

    /**
     * This stub ignores the listener, so it hears no events, unlike Google Mobile Ads, which
     * reports failures and clicks to it.
     */
    public Builder withAdListener(AdListener listener) {
      return this;
    }

    public Builder withNativeAdOptions(NativeAdOptions options) {
      return this;
    }

    public AdLoader build() {
      return new AdLoader(nativeAdListener);
    }
  }
}
