// Stand-in: the consent SDK's ConsentRequestParameters. Nothing reads them, as no server is asked.
package com.google.android.ump;

public final class ConsentRequestParameters {
  private ConsentRequestParameters() {}

  public static final class Builder {
    /**
     * Ignored here, unlike the SDK.
     */
    public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
      return this;
    }

    public ConsentRequestParameters build() {
      return new ConsentRequestParameters();
    }
  }
}
