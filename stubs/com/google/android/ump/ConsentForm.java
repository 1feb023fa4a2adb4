// Stand-in: the consent SDK's ConsentForm, here only its dismissal callback, as no form is required.
package com.google.android.ump;

public interface ConsentForm {
  interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(FormError formError);
  }
}
