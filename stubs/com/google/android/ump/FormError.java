// Stand-in: the consent SDK's FormError, the type of a failed update (which never happens here).
package com.google.android.ump;

public final class FormError {
  private FormError() {}

  public String getMessage() {
    return "";
  }
}
