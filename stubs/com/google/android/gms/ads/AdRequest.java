// Stand-in: Google Mobile Ads' AdRequest. A request carries nothing, since no network is asked.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
  private AdRequest() {}

  public static class Builder {
    public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
      return this;
    }

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
