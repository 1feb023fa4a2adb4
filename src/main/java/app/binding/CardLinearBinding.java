/*
 * Binds the item_media_message_recovery_image layout, whose card root holds a linear layout, a
 * title text and an image. The inflate overloads create the root and pass it to bind. bind checks
 * the three children in a fixed order, and the first absent one stops the lookups and makes the
 * method throw with that id's resource name. The fields are public and final, so a binding is
 * fixed once built.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.util.ViewBindingFinder;
import androidx.viewbinding.ViewBinding;

public final class CardLinearBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ShapeableImageView image;

  public CardLinearBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout layout,
      @NonNull MaterialTextView title, @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.layout = layout;
    this.title = title;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_message_recovery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLinearBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after the block can still read the id
    // of the failed lookup.
    int id;
    missingId: {
    id = R.id.layoutItemMediaMessageRecoveryImage;
    LinearLayout layout = (LinearLayout) ViewBindingFinder.findChildViewById(id, rootView);
    // A null result counts as a missing view, and break skips every later lookup and the
    // constructor call.
    if (layout == null) {
      break missingId;
    }

    id = R.id.titleItemMediaMessageRecoveryImage;
    MaterialTextView title = (MaterialTextView) ViewBindingFinder.findChildViewById(id, rootView);
    if (title == null) {
      break missingId;
    }

    id = R.id.imageItemMediaMessageRecoveryImage;
    ShapeableImageView image = (ShapeableImageView) ViewBindingFinder.findChildViewById(id, rootView);
    if (image == null) {
      break missingId;
    }

    // The root is cast here, not checked up front. A root that is not a MaterialCardView fails
    // with ClassCastException only after all three children were found.
    return new CardLinearBinding((MaterialCardView) rootView, layout, title, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
