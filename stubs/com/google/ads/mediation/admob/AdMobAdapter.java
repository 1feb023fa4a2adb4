// Stand-in: Google Mobile Ads' AdMobAdapter, named only as the key of a request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
  private AdMobAdapter() {}
}
