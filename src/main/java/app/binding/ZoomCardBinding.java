/*
 * Binds the fragment_image_status_preview_slider layout, whose root is a MaterialCardView holding
 * a ZoomageView. inflate loads the layout and calls bind, which looks up that single view and
 * either returns the holder or throws naming its id.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util.ViewBindingFinder;

import com.google.android.material.card.MaterialCardView;
import com.dorraro.app.photo.video.status.savevideostatus.app.common.ui.views.ZoomageView;

public final class ZoomCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ZoomageView zoomImage;

  public ZoomCardBinding(@NonNull MaterialCardView rootView, @NonNull ZoomageView zoomImage) {
    this.rootView = rootView;
    this.zoomImage = zoomImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_image_status_preview_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.zoomImageFragmentImageStatusPreviewSlider;
      ZoomageView zoomImage = ViewBindingFinder.findChildViewById(id, rootView);
      if (zoomImage == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout-rooted layouts, this cast expects a MaterialCardView root; a
      // different root type throws ClassCastException.
      return new ZoomCardBinding((MaterialCardView) rootView, zoomImage);
    }
    // Only one lookup exists, so the message always names
    // zoomImageFragmentImageStatusPreviewSlider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
