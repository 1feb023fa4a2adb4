/*
 * Binds the player_controls layout. inflate builds the tree, then bind searches nineteen child IDs
 * under the root and keeps fourteen of those views, plus the root, as public final fields. The
 * lookups run in a fixed order and stop at the first absent ID, which is named in a
 * NullPointerException. Several fields take views whose IDs read differently from the field names,
 * so bind is where the mapping from layout ID to field is defined. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.ViewBindingFinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  /**
   * Holds the FrameLayout with ID player_container.
   */
  @NonNull
  public final FrameLayout playerContainer;

  /**
   * Filled by bind with the MaterialButton under ID btnDownload.
   */
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageButton likeButton;

  @NonNull
  public final ImageButton saveButton;

  /**
   * Holds the ImageButton with ID btnOriginal.
   */
  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Holds the TextView with ID txtAuthor.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Holds the MaterialTextView with ID txtDescription.
   */
  @NonNull
  public final MaterialTextView subtitleText;

  /**
   * Holds the TextView with ID txtPublished.
   */
  @NonNull
  public final TextView durationText;

  /**
   * Filled by bind with the MaterialButton under ID btnRepost.
   */
  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final SeekBar seekBar;

  /**
   * The parameter order differs from the field declaration order, and bind passes arguments by
   * position. Reordering either side would compile but silently swap same-typed views, such as the
   * five ImageButtons, the two MaterialButtons or the two TextViews.
   */
  public PlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout playerContainer, @NonNull ImageButton backButton,
      @NonNull ImageButton shareButton, @NonNull ImageButton likeButton,
      @NonNull ImageButton saveButton, @NonNull ImageButton moreButton,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull SeekBar seekBar, @NonNull ShapeableImageView avatarImage,
      @NonNull MaterialToolbar toolbar, @NonNull TextView titleText,
      @NonNull MaterialTextView subtitleText, @NonNull TextView durationText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.playerContainer = playerContainer;
    this.primaryButton = primaryButton;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.likeButton = likeButton;
    this.saveButton = saveButton;
    this.moreButton = moreButton;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.secondaryButton = secondaryButton;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attach stays false so that the returned view is
    // the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.player_controls, parent, false);
    if (attachToParent) {
      // A null parent here throws, so callers that pass attachToParent true must also pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    // Worked case: if btnRepost is absent, every lookup from player_container through btnDownload
    // succeeds, then the break runs with id still equal to R.id.btnRepost. divider_bottom through
    // txtPublished are never searched, and the message names btnRepost.
    missingId: {
      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindingFinder.findChildViewById(id, rootView);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindingFinder.findChildViewById(id, rootView);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindingFinder.findChildViewById(id, rootView);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton shareButton = ViewBindingFinder.findChildViewById(id, rootView);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.btnLike;
      ImageButton likeButton = ViewBindingFinder.findChildViewById(id, rootView);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ImageButton saveButton = ViewBindingFinder.findChildViewById(id, rootView);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.btnOriginal;
      ImageButton moreButton = ViewBindingFinder.findChildViewById(id, rootView);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      LinearLayout controls = ViewBindingFinder.findChildViewById(id, rootView);
      if (controls == null) {
        break missingId;
      }

      id = R.id.fullscreen_button;
      LinearLayout fullscreenButton = ViewBindingFinder.findChildViewById(id, rootView);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      MaterialButton btnDownload = ViewBindingFinder.findChildViewById(id, rootView);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnRepost;
      MaterialButton btnRepost = ViewBindingFinder.findChildViewById(id, rootView);
      if (btnRepost == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      MaterialDivider dividerBottom = ViewBindingFinder.findChildViewById(id, rootView);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.info_card;
      MaterialCardView infoCard = ViewBindingFinder.findChildViewById(id, rootView);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindingFinder.findChildViewById(id, rootView);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ShapeableImageView avatarImage = ViewBindingFinder.findChildViewById(id, rootView);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindingFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtAuthor;
      TextView titleText = ViewBindingFinder.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      MaterialTextView subtitleText = ViewBindingFinder.findChildViewById(id, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.txtPublished;
      TextView durationText = ViewBindingFinder.findChildViewById(id, rootView);
      if (durationText == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null. Arguments are positional to the
      // constructor, so btnDownload fills primaryButton and btnRepost fills secondaryButton.
      return new PlayerControlsBinding((ConstraintLayout) rootView, playerContainer, backButton,
          shareButton, likeButton, saveButton, moreButton, btnDownload, btnRepost, seekBar,
          avatarImage, toolbar, titleText, subtitleText, durationText);
    }
    // Converts the numeric ID that failed into its resource name, in package:type/entry form, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
