/*
 * Binds the lottie_overlay layout and keeps only its frame container and Lottie animation view as
 * fields. bind still requires a view stub, two texts and a top image to be present, checking each
 * id in order and throwing with the first one that is missing.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.util.ViewBindingFinder;
import androidx.viewbinding.ViewBinding;

public final class LottieOverlayBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LottieAnimationView animationView;

  public final FrameLayout frameContainer;

  public LottieOverlayBinding(ConstraintLayout rootView, FrameLayout frameContainer,
      LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.frameContainer = frameContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; addView below attaches instead, so attachToParent true with no
    // parent fails there.
    View root = inflater.inflate(R.layout.lottie_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieOverlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      // The ViewStub is checked first, so a layout without it fails before any other view is
      // looked up.
      id = R.id.view_stub;
      ViewStub viewStub = ViewBindingFinder.findChildViewById(R.id.view_stub, rootView);
      if (viewStub == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindingFinder.findChildViewById(R.id.frame_container, rootView);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindingFinder.findChildViewById(R.id.animation_view, rootView);
      if (animationView == null) {
        break missingId;
      }

      // The root cast sits mid-chain: a root that is not a ConstraintLayout throws
      // ClassCastException after the first three lookups succeed and before text_label is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // text_label, text_title and view_top below are presence checks only; the binding drops them
      // once found.
      id = R.id.text_label;
      MaterialTextView textLabel = ViewBindingFinder.findChildViewById(R.id.text_label, rootView);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.text_title;
      MaterialTextView textTitle = ViewBindingFinder.findChildViewById(R.id.text_title, rootView);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_top;
      ShapeableImageView viewTop = ViewBindingFinder.findChildViewById(R.id.view_top, rootView);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; root is the ConstraintLayout cast above.
      return new LottieOverlayBinding(root, frameContainer, animationView);
    }
    // getResourceName converts the recorded id to its resource name, e.g. a missing view_top gives
    // a message ending in id/view_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
