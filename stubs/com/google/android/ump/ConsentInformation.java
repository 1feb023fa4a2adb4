// Stand-in: the consent SDK's ConsentInformation. An update always succeeds: consent is not required.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
  ConsentInformation() {}

  public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
      OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
    // This always succeeds here, never asking a server or calling onFailure.
    new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
  }

  public boolean canRequestAds() {
    return true;
  }

  public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
  }

  public interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError formError);
  }
}
