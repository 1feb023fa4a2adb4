// Stand-in: Google Mobile Ads' NativeAdOptions. A blank ad has no AdChoices badge or media to place.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
  private NativeAdOptions() {}

  public static class Builder {
    /**
     * Ignored here, unlike the real builder.
     */
    public Builder setAdChoicesPlacement(int adChoicesPlacement) {
      return this;
    }

    public Builder setMediaAspectRatio(int mediaAspectRatio) {
      return this;
    }

    public NativeAdOptions build() {
      return new NativeAdOptions();
    }
  }
}
