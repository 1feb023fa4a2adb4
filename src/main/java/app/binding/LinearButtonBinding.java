/*
 * Binds the linear_button layout, a LinearLayout root holding a frame container and an action
 * button. inflate creates the tree, and bind checks that both children exist, in that order,
 * before building the binding.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import app.util.ViewBindingFinder;
import androidx.viewbinding.ViewBinding;

public final class LinearButtonBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton actionButton;

  public final FrameLayout frameContainer;

  /**
   * The frame comes before the button in the parameters, though the fields list the button first.
   */
  public LinearButtonBinding(LinearLayout rootView, FrameLayout frameContainer,
      MaterialButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.frameContainer = frameContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent only supplies layout params, and addView attaches when
    // asked, so that path needs a non-null parent.
    View root = inflater.inflate(R.layout.linear_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    // On a missing view, id keeps that view's id; if linear_frame_container is absent, the button
    // is never looked up and the message names the frame.
    missingId: {
      id = R.id.linear_frame_container;
      FrameLayout frameContainer = ViewBindingFinder.findChildViewById(R.id.linear_frame_container, rootView);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.linear_action_button;
      MaterialButton actionButton = ViewBindingFinder.findChildViewById(R.id.linear_action_button, rootView);
      if (actionButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of the wrong type passes the lookups and then
      // throws ClassCastException.
      return new LinearButtonBinding((LinearLayout) rootView, frameContainer, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
