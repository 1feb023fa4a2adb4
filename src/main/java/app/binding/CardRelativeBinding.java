/*
 * Binds the item_media_message_recovery_video card and exposes its relative layout, title and
 * first image. Inflation goes through the inflate overloads into bind. bind checks four children
 * in order, including a second image that must exist but is then dropped. Any null lookup breaks
 * out of the labeled block, and the shared id variable lets the thrown NullPointerException name
 * the first child that was not found.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.util.ViewBindingFinder;
import androidx.viewbinding.ViewBinding;

public final class CardRelativeBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ShapeableImageView image;

  public CardRelativeBinding(@NonNull MaterialCardView rootView, @NonNull RelativeLayout layout,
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
  public static CardRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater derive layout params, and the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_media_message_recovery_video, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException, so callers
    // pass both a parent and true, or neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRelativeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    id = R.id.layoutItemMediaMessageRecoveryVideo;
    RelativeLayout layout = (RelativeLayout) ViewBindingFinder.findChildViewById(id, rootView);
    if (layout == null) {
      break missingId;
    }

    id = R.id.titleItemMediaMessageRecoveryVideo;
    MaterialTextView title = (MaterialTextView) ViewBindingFinder.findChildViewById(id, rootView);
    if (title == null) {
      break missingId;
    }

    id = R.id.imageItemMediaMessageRecoveryVideo;
    ShapeableImageView image = (ShapeableImageView) ViewBindingFinder.findChildViewById(id, rootView);
    if (image == null) {
      break missingId;
    }

    // Required to be present, but not kept in a field.
    id = R.id.image2ItemMediaMessageRecoveryVideo;
    // image2 goes unused after this check. Removing the check would let a layout without that view
    // bind without error.
    ShapeableImageView image2 = (ShapeableImageView) ViewBindingFinder.findChildViewById(id, rootView);
    if (image2 == null) {
      break missingId;
    }

    // The root cast comes last, after all four lookups succeed.
    return new CardRelativeBinding((MaterialCardView) rootView, layout, title, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
