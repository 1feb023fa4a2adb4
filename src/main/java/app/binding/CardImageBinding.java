/*
 * Binds the views of the item_image_status layout: a card root that also serves as its container,
 * and one image child. Both inflate overloads create the view and then call bind, or a caller can
 * pass an already inflated root to bind directly. bind looks up the image by id and returns a
 * binding with all three references, or throws naming the missing id.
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

import app.util.ViewBindingFinder;
import androidx.viewbinding.ViewBinding;

public final class CardImageBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Same object as rootView, because bind fills both from one cast of the root.
   */
  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final ShapeableImageView image;

  public CardImageBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardContainer, @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and the next
    // step does the attaching. With attachToParent true, the parent must therefore be non-null.
    View root = inflater.inflate(R.layout.item_image_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardImageBinding bind(@NonNull View rootView) {
    MaterialCardView cardContainer = (MaterialCardView) rootView;

    int id;
    missingId: {
    id = R.id.imageItemImageStatus;
    ShapeableImageView image = (ShapeableImageView) ViewBindingFinder.findChildViewById(id, rootView);
    if (image == null) {
      break missingId;
    }

    return new CardImageBinding((MaterialCardView) rootView, cardContainer, image);
    }
    // This runs only after a break, and id still holds the lookup that failed, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
