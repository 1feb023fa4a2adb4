/*
 * Binds the item_settings_app_theme row: a card root, also exposed as cardContainer, with a radio
 * button and a text label inside. Both inflate overloads build the view and then call bind. bind
 * finds the radio button first and the label second, and returns a binding only when both exist.
 * Otherwise it throws with the name of the id that was not found.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import app.util.ViewBindingFinder;
import androidx.viewbinding.ViewBinding;

public final class CardRadioTextBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Same instance as rootView, because bind casts the root once and passes it twice.
   */
  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final MaterialTextView label;

  public CardRadioTextBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardContainer, @NonNull MaterialRadioButton radioButton,
      @NonNull MaterialTextView label) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.radioButton = radioButton;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRadioTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRadioTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_app_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRadioTextBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another type throws ClassCastException even
    // when all children exist.
    MaterialCardView cardContainer = (MaterialCardView) rootView;

    int id;
    missingId: {
    id = R.id.radioButtonItemSettingsAppTheme;
    MaterialRadioButton radioButton = (MaterialRadioButton) ViewBindingFinder.findChildViewById(id, rootView);
    if (radioButton == null) {
      break missingId;
    }

    id = R.id.labelItemSettingsAppTheme;
    MaterialTextView label = (MaterialTextView) ViewBindingFinder.findChildViewById(id, rootView);
    if (label == null) {
      break missingId;
    }

    return new CardRadioTextBinding((MaterialCardView) rootView, cardContainer, radioButton, label);
    }
    // If radioButtonItemSettingsAppTheme fails first, the label is never looked up and the message
    // names the radio button id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
