/*
 * Collects the views of the fragment_image_status layout: a retry button, a ConstraintLayout
 * Group, a ProgressBar and a RecyclerView under a ConstraintLayout root. inflate loads the layout
 * and passes the root to bind, which checks seven ids in order and throws on the first missing
 * one. Three further views, the retry title, the retry description and the error image, are
 * required by bind but not kept.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util.ViewBindingFinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ListProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton retryButton;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to each view it references.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public ListProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton retryButton, @NonNull Group contentGroup,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.contentGroup = contentGroup;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false in the inflate call and done by addView below. That call throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_image_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRetryFragmentImageStatus;
      MaterialButton btnRetry = ViewBindingFinder.findChildViewById(id, rootView);
      if (btnRetry == null) {
        break missingId;
      }

      // The cast runs after the first lookup and before the rest. A root of the wrong type is
      // reported as a missing retry button if that button is absent, and as ClassCastException
      // otherwise.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.contentGroupFragmentImageStatus;
      Group contentGroup = ViewBindingFinder.findChildViewById(id, rootView);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.retryDescFragmentImageStatus;
      MaterialTextView retryDesc = ViewBindingFinder.findChildViewById(id, rootView);
      if (retryDesc == null) {
        break missingId;
      }

      id = R.id.retryTitleFragmentImageStatus;
      MaterialTextView retryTitle = ViewBindingFinder.findChildViewById(id, rootView);
      if (retryTitle == null) {
        break missingId;
      }

      id = R.id.progressBarFragmentImageStatus;
      ProgressBar progressBar = ViewBindingFinder.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewFragmentImageStatus;
      RecyclerView recyclerView = ViewBindingFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retryErrorImageFragmentImageStatus;
      ShapeableImageView retryErrorImage = ViewBindingFinder.findChildViewById(id, rootView);
      if (retryErrorImage == null) {
        break missingId;
      }

      // The holder is built from the root cast above rather than from a second cast of rootView.
      return new ListProgressBinding(root, btnRetry, contentGroup, progressBar, recyclerView);
    }
    // id names the last lookup attempted; with the progress bar absent it is
    // progressBarFragmentImageStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
