// Stand-in: the consent SDK's ConsentDebugSettings. Nothing reads them, as no server is asked.
package com.google.android.ump;

import android.content.Context;

public final class ConsentDebugSettings {
  private ConsentDebugSettings() {}

  public static final class DebugGeography {
    public static final int DEBUG_GEOGRAPHY_EEA = 1;

    private DebugGeography() {}
  }

  public static final class Builder {
    public Builder(Context context) {}

    /**
     * Ignored; the real SDK applies it.
     */
    public Builder setDebugGeography(int debugGeography) {
      return this;
    }

    public Builder addTestDeviceHashedId(String hashedId) {
      return this;
    }

    public ConsentDebugSettings build() {
      return new ConsentDebugSettings();
    }
  }
}
