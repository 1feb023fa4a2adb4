/*
 * Binds the item_in_app_language card and gives access to the card root, its container alias, a
 * radio button, a label and an image. Callers get a binding either from an inflate overload, which
 * builds the row and passes it on, or from bind on an existing root. bind checks the three
 * children in a fixed order and throws a NullPointerException with the first missing id's name.
 * Otherwise every field is non-null.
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

public final class RadioCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Not a separate view, because bind assigns the root cast to both this field and rootView.
   */
  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final ShapeableImageView image;

  public RadioCardBinding(@NonNull MaterialCardView rootView,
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
  public static RadioCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_in_app_language, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException, so the
    // parent is optional only when not attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioCardBinding bind(@NonNull View rootView) {
    // This cast runs before the lookups, so a wrong root type fails even if every child exists.
    MaterialCardView cardContainer = (MaterialCardView) rootView;

    int id;
    missingId: {
    id = R.id.radioButtonItemInAppLanguage;
    MaterialRadioButton radioButton = (MaterialRadioButton) ViewBindingFinder.findChildViewById(id, rootView);
    if (radioButton == null) {
      break missingId;
    }

    id = R.id.labelItemInAppLanguage;
    MaterialTextView label = (MaterialTextView) ViewBindingFinder.findChildViewById(id, rootView);
    if (label == null) {
      break missingId;
    }

    id = R.id.imageItemInAppLanguage;
    ShapeableImageView image = (ShapeableImageView) ViewBindingFinder.findChildViewById(id, rootView);
    if (image == null) {
      break missingId;
    }

    return new RadioCardBinding((MaterialCardView) rootView, cardContainer, radioButton, label,
        image);
    }
    // Resolving the name needs the root's Resources, which is why the message uses the root and
    // not the id alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
