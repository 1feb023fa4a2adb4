/*
 * Binds the item_media_message_recovery_audio row, a LinearLayout root exposing a title, an image,
 * a subtitle and a detail text. bind requires five children in order, including a second image
 * that is checked but not stored. The first absent child ends the lookups with a
 * NullPointerException naming its id. The root is stored twice, as rootView and as
 * layoutContainer, and the inflate overloads only create or attach the view before calling bind.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.util.ViewBindingFinder;
import androidx.viewbinding.ViewBinding;

public final class LinearInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the one root cast into both constructor slots.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ShapeableImageView image;

  /**
   * This is a plain TextView, not a MaterialTextView, so bind casts the subtitle and detail
   * lookups to the wider type.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView detail;

  public LinearInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContainer, @NonNull MaterialTextView title,
      @NonNull ShapeableImageView image, @NonNull TextView subtitle, @NonNull TextView detail) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.title = title;
    this.image = image;
    this.subtitle = subtitle;
    this.detail = detail;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_message_recovery_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearInfoBinding bind(@NonNull View rootView) {
    // The root is cast up front, so a root of another type throws ClassCastException before any
    // child lookup.
    LinearLayout layout = (LinearLayout) rootView;

    int id;
    missingId: {
    id = R.id.titleItemMediaMessageRecoveryAudio;
    MaterialTextView title = (MaterialTextView) ViewBindingFinder.findChildViewById(id, rootView);
    if (title == null) {
      break missingId;
    }

    id = R.id.imageItemMediaMessageRecoveryAudio;
    ShapeableImageView image = (ShapeableImageView) ViewBindingFinder.findChildViewById(id, rootView);
    if (image == null) {
      break missingId;
    }

    // Required to be present, but not kept in a field.
    id = R.id.image2ItemMediaMessageRecoveryAudio;
    ShapeableImageView image2 = (ShapeableImageView) ViewBindingFinder.findChildViewById(id, rootView);
    if (image2 == null) {
      break missingId;
    }

    // This is checked after the unused second image, so a layout missing both reports
    // image2ItemMediaMessageRecoveryAudio.
    id = R.id.subtitleItemMediaMessageRecoveryAudio;
    TextView subtitle = (TextView) ViewBindingFinder.findChildViewById(id, rootView);
    if (subtitle == null) {
      break missingId;
    }

    id = R.id.detailItemMediaMessageRecoveryAudio;
    TextView detail = (TextView) ViewBindingFinder.findChildViewById(id, rootView);
    if (detail == null) {
      break missingId;
    }

    // rootView is cast again here and yields the same object as layout above.
    return new LinearInfoBinding((LinearLayout) rootView, layout, title, image, subtitle, detail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
