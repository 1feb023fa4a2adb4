// Stand-in: the consent SDK's UserMessagingPlatform. There is no consent server; consent is not required.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
  private static final ConsentInformation consentInformation = new ConsentInformation();

  private UserMessagingPlatform() {}

  public static ConsentInformation getConsentInformation(Context context) {
    return consentInformation;
  }
}
