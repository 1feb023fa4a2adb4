// Stand-in: Google Mobile Ads' MobileAds. There is no ad network here, so there is nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
  private MobileAds() {}

  public static void initialize(Context context) {}
}
