/*
 * Binds the zoom_image layout and gives callers the root, a FrameLayout, gallery and save buttons,
 * a ZoomageView and a toolbar. The inflate overloads build the tree and pass its root to bind.
 * bind searches seven child IDs in order, throws a NullPointerException naming the first absent
 * ID, and otherwise casts the root to ConstraintLayout and fills the final fields. Its structure
 * matches the video player binding, with image_* IDs in place of video_* ones.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.ViewBindingFinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.dorraro.app.photo.video.status.savevideostatus.app.common.ui.views.ZoomageView;

public final class ZoomImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the FrameLayout with ID image_container, not the view under image_appbar.
   */
  @NonNull
  public final FrameLayout appbar;

  /**
   * Holds the MaterialButton with ID btn_gallery.
   */
  @NonNull
  public final MaterialButton btnGallery;

  /**
   * Holds the MaterialButton with ID btn_save.
   */
  @NonNull
  public final MaterialButton btnSave;

  /**
   * Holds the view with ID image_fullscreen.
   */
  @NonNull
  public final ZoomageView imageFullscreen;

  /**
   * Holds the MaterialToolbar with ID image_toolbar.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  public ZoomImageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout appbar,
      @NonNull MaterialButton btnGallery, @NonNull MaterialButton btnSave,
      @NonNull ZoomageView imageFullscreen, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnGallery = btnGallery;
    this.btnSave = btnSave;
    this.imageFullscreen = imageFullscreen;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated root, not parent, is returned and searched by bind.
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.zoom_image, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    // Worked case: if image_fullscreen is missing, image_container through divider_bottom pass and
    // the break leaves id at R.id.image_fullscreen. image_toolbar is not searched, and the message
    // names image_fullscreen.
    missingId: {
      id = R.id.image_container;
      FrameLayout appbar = ViewBindingFinder.findChildViewById(id, rootView);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.image_appbar;
      AppBarLayout appbar1 = ViewBindingFinder.findChildViewById(id, rootView);
      if (appbar1 == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      MaterialButton btnGallery = ViewBindingFinder.findChildViewById(id, rootView);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindingFinder.findChildViewById(id, rootView);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      MaterialDivider dividerBottom = ViewBindingFinder.findChildViewById(id, rootView);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.image_fullscreen;
      ZoomageView imageFullscreen = ViewBindingFinder.findChildViewById(id, rootView);
      if (imageFullscreen == null) {
        break missingId;
      }

      id = R.id.image_toolbar;
      MaterialToolbar toolbar = ViewBindingFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when every child was found. The cast requires zoom_image's root to be a
      // ConstraintLayout.
      return new ZoomImageBinding((ConstraintLayout) rootView, appbar, btnGallery, btnSave,
          imageFullscreen, toolbar);
    }
    // Resolves the failing ID to its resource name so that the exception tells which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
