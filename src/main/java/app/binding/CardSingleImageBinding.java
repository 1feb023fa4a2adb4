/*
 * Binds the item_video_status card, whose root is returned as both rootView and cardContainer,
 * plus one image child. The two inflate overloads create the view, optionally add it to a parent,
 * and hand it to bind. bind looks up the image by id and throws naming that id when it is absent.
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

public final class CardSingleImageBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final ShapeableImageView image;

  public CardSingleImageBinding(@NonNull MaterialCardView rootView,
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
  public static CardSingleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The steps are the same as in the other card bindings, and only this layout and the image id
    // below are specific to this class.
    View root = inflater.inflate(R.layout.item_video_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSingleImageBinding bind(@NonNull View rootView) {
    MaterialCardView cardContainer = (MaterialCardView) rootView;

    int id;
    missingId: {
    id = R.id.imageItemVideoStatus;
    ShapeableImageView image = (ShapeableImageView) ViewBindingFinder.findChildViewById(id, rootView);
    if (image == null) {
      break missingId;
    }

    return new CardSingleImageBinding((MaterialCardView) rootView, cardContainer, image);
    }
    // Only one lookup can fail here, so the message always names imageItemVideoStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
