/*
 * Binds the item_language card: a card root, also exposed as cardContainer, with a radio button, a
 * label and an image inside. Either inflate overload creates the view and calls bind. bind needs
 * the radio button, label and image in that order, and otherwise throws naming the first id that
 * resolved to null. Its structure matches the binding for item_in_app_language and differs only in
 * the layout and ids.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import app.util.ViewBindingFinder;
import androidx.viewbinding.ViewBinding;

public final class RadioCardAltBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Same instance as rootView, because both come from the single cast at the top of bind.
   */
  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final ShapeableImageView image;

  public RadioCardAltBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardContainer, @NonNull MaterialRadioButton radioButton,
      @NonNull MaterialTextView label, @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.radioButton = radioButton;
    this.label = label;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioCardAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioCardAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent set the layout params, while the addView below
    // decides whether to attach.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioCardAltBinding bind(@NonNull View rootView) {
    MaterialCardView cardContainer = (MaterialCardView) rootView;

    int id;
    missingId: {
    // The radio button is looked up first, so when it is absent the label and image are never
    // looked up.
    id = R.id.radioButtonItemLanguage;
    MaterialRadioButton radioButton = (MaterialRadioButton) ViewBindingFinder.findChildViewById(id, rootView);
    if (radioButton == null) {
      break missingId;
    }

    id = R.id.labelItemLanguage;
    MaterialTextView label = (MaterialTextView) ViewBindingFinder.findChildViewById(id, rootView);
    if (label == null) {
      break missingId;
    }

    id = R.id.imageItemLanguage;
    ShapeableImageView image = (ShapeableImageView) ViewBindingFinder.findChildViewById(id, rootView);
    if (image == null) {
      break missingId;
    }

    return new RadioCardAltBinding((MaterialCardView) rootView, cardContainer, radioButton, label,
        image);
    }
    // id here is the one whose lookup returned null, for example labelItemLanguage if only the
    // label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
