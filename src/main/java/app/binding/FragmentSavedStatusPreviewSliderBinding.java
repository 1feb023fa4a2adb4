/*
 * Holds the preview slider's card root, image view and player view. inflate creates the layout
 * without attaching it, adds it to the parent when asked and calls bind. bind looks up the image
 * view and then the player view by id. Both must be present: the first one not found is named in a
 * thrown NullPointerException, and on success the root is cast to MaterialCardView.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import app.util.ViewBindingFinder;

import com.google.android.material.card.MaterialCardView;

/**
 * Binds the fragment_saved_status_preview_slider layout: a card holding a player for a video and
 * an image view for an image.
 */
public final class FragmentSavedStatusPreviewSliderBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PlayerView playerView;

  public FragmentSavedStatusPreviewSliderBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageView, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedStatusPreviewSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedStatusPreviewSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the card itself, which bind needs as its root.
    View root = inflater.inflate(R.layout.fragment_saved_status_preview_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedStatusPreviewSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the image view is missing, the player view is never looked up and the message names
      // image_view.
      id = R.id.image_view;
      ImageView imageView = ViewBindingFinder.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindingFinder.findChildViewById(id, rootView);
      if (playerView == null) {
        break missingId;
      }

      // A layout whose root is not a MaterialCardView fails this cast with a ClassCastException.
      return new FragmentSavedStatusPreviewSliderBinding((MaterialCardView) rootView, imageView,
          playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
