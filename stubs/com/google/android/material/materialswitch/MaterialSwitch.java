// Stand-in: Material's MaterialSwitch (Material 1.7 and later, not served at a version that this
// build's aapt can read). A plain subclass of Material 1.6's SwitchMaterial.
package com.google.android.material.materialswitch;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Draws as SwitchMaterial, unlike MaterialSwitch.
 */
public class MaterialSwitch extends SwitchMaterial {
  public MaterialSwitch(Context context) {
    super(context);
  }

  public MaterialSwitch(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
