/*
 * Builds a typed holder for the manage-subscription layout's root and its four controls. inflate
 * creates the layout without attaching it, adds it to the parent only when asked, then hands the
 * root to bind. bind looks up each view by id in a fixed order and builds the binding only once
 * all four are found. The first view that is missing ends the search, and its resource name goes
 * into a NullPointerException.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.util.ViewBindingFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.fragment_premium_manage_subs, the manage-subscription screen; bind
 * fills every field or throws, so none is ever null.
 */
public final class FragmentPremiumManageSubsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton cancelButton;

  public final ShapeableImageView closeButton;

  public final MaterialButton manageButton;

  public final MaterialButton restoreButton;

  public FragmentPremiumManageSubsBinding(ConstraintLayout rootView, MaterialButton cancelButton,
      ShapeableImageView closeButton, MaterialButton manageButton, MaterialButton restoreButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.manageButton = manageButton;
    this.restoreButton = restoreButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumManageSubsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumManageSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root, so bind can cast it to
    // ConstraintLayout; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_premium_manage_subs, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumManageSubsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the missing view; if the cancel
      // button is absent, the message names manage_cancel_button.
      id = R.id.manage_cancel_button;
      MaterialButton cancelButton = ViewBindingFinder.findChildViewById(R.id.manage_cancel_button, rootView);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.manage_close_button;
      ShapeableImageView closeButton = ViewBindingFinder.findChildViewById(R.id.manage_close_button, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.manage_button;
      MaterialButton manageButton = ViewBindingFinder.findChildViewById(R.id.manage_button, rootView);
      if (manageButton == null) {
        break missingId;
      }

      id = R.id.manage_restore_button;
      MaterialButton restoreButton = ViewBindingFinder.findChildViewById(R.id.manage_restore_button, rootView);
      if (restoreButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root element must be one.
      return new FragmentPremiumManageSubsBinding((ConstraintLayout) rootView, cancelButton,
          closeButton, manageButton, restoreButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
