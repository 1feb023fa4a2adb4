/*
 * Binds the video_player layout and gives callers the root, a FrameLayout, two MaterialButtons, a
 * media3 PlayerView and a toolbar. The inflate overloads create the tree and hand its root to
 * bind. bind requires seven child IDs in a fixed order and throws a NullPointerException naming
 * the first one absent. On success it casts the root to ConstraintLayout and stores the five
 * selected children in public final fields.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import app.util.ViewBindingFinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the FrameLayout with ID video_container, not the view under video_appbar.
   */
  @NonNull
  public final FrameLayout appbar;

  /**
   * Holds the MaterialButton with ID btn_gallery_video.
   */
  @NonNull
  public final MaterialButton btnGallery;

  /**
   * Holds the MaterialButton with ID btn_save_video.
   */
  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final PlayerView playerView;

  /**
   * Holds the MaterialToolbar with ID video_toolbar.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  public VideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout appbar,
      @NonNull MaterialButton btnGallery, @NonNull MaterialButton btnSave,
      @NonNull PlayerView playerView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnGallery = btnGallery;
    this.btnSave = btnSave;
    this.playerView = playerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root and uses parent only for layout
    // params. bind depends on receiving that root.
    View root = inflater.inflate(R.layout.video_player, parent, false);
    if (attachToParent) {
      // Only dereferences parent when attaching, so passing null with attachToParent true throws
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    // Worked case: if player_view is missing, the five earlier lookups succeed and the break
    // leaves id at R.id.player_view. video_toolbar is never searched, and the message names
    // player_view.
    missingId: {
      id = R.id.video_container;
      FrameLayout appbar = ViewBindingFinder.findChildViewById(id, rootView);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.video_appbar;
      AppBarLayout appbar1 = ViewBindingFinder.findChildViewById(id, rootView);
      if (appbar1 == null) {
        break missingId;
      }

      id = R.id.btn_gallery_video;
      MaterialButton btnGallery = ViewBindingFinder.findChildViewById(id, rootView);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_save_video;
      MaterialButton btnSave = ViewBindingFinder.findChildViewById(id, rootView);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      MaterialDivider dividerBottom = ViewBindingFinder.findChildViewById(id, rootView);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindingFinder.findChildViewById(id, rootView);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.video_toolbar;
      MaterialToolbar toolbar = ViewBindingFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven children exist. The cast throws ClassCastException if the root
      // of video_player is not a ConstraintLayout.
      return new VideoPlayerBinding((ConstraintLayout) rootView, appbar, btnGallery, btnSave,
          playerView, toolbar);
    }
    // The failing ID is turned into its package:type/entry resource name so that the message
    // identifies the child by name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
