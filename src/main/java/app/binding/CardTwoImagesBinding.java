/*
 * Binds the item_saved_status card: the card root, again exposed as cardContainer, a main image
 * and a badge image. The inflate overloads produce the root and call bind. bind requires the image
 * before it looks for the badge, so a card missing both reports the image id. A binding is
 * returned only when both lookups return non-null views.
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

public final class CardTwoImagesBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final ShapeableImageView image;

  /**
   * Looked up second, so the message names badgeItemSavedStatus only when the badge alone is
   * missing.
   */
  @NonNull
  public final ShapeableImageView badge;

  public CardTwoImagesBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardContainer, @NonNull ShapeableImageView image,
      @NonNull ShapeableImageView badge) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.image = image;
    this.badge = badge;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTwoImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTwoImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.item_saved_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTwoImagesBinding bind(@NonNull View rootView) {
    MaterialCardView cardContainer = (MaterialCardView) rootView;

    int id;
    missingId: {
    id = R.id.imageItemSavedStatus;
    ShapeableImageView image = (ShapeableImageView) ViewBindingFinder.findChildViewById(id, rootView);
    if (image == null) {
      break missingId;
    }

    id = R.id.badgeItemSavedStatus;
    ShapeableImageView badge = (ShapeableImageView) ViewBindingFinder.findChildViewById(id, rootView);
    if (badge == null) {
      break missingId;
    }

    return new CardTwoImagesBinding((MaterialCardView) rootView, cardContainer, image, badge);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message. An
    // id unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
