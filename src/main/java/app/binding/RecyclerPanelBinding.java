/*
 * Binds the recycler_panel layout and exposes its root, two FrameLayout containers, a button and a
 * RecyclerView. The inflate overloads create the tree and pass its root to bind. bind requires six
 * child IDs, found in a fixed order, and throws a NullPointerException naming the first absent
 * one. bind casts the root to ConstraintLayout, so the layout's root element must be of that type.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util.ViewBindingFinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * Holds the MaterialButton with ID panel_button.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout topContainer;

  /**
   * bottomContainer and topContainer share a type, so swapping them at a call site compiles and
   * only shows at runtime.
   */
  public RecyclerPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull FrameLayout topContainer,
      @NonNull MaterialButton actionButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout root, which
    // is what bind needs. Attaching is done separately below, only on request.
    View root = inflater.inflate(R.layout.recycler_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    // Worked case: if bottom_container is found but top_container is not, the break leaves id at
    // R.id.top_container. divider_top and the later IDs are skipped, and the message names
    // top_container.
    missingId: {
      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindingFinder.findChildViewById(id, rootView);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.top_container;
      FrameLayout topContainer = ViewBindingFinder.findChildViewById(id, rootView);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.divider_top;
      Guideline dividerTop = ViewBindingFinder.findChildViewById(id, rootView);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.panel_button;
      MaterialButton actionButton = ViewBindingFinder.findChildViewById(id, rootView);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindingFinder.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindingFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // Only reached when all six children exist. The cast fails with ClassCastException for any
      // root that is not a ConstraintLayout.
      return new RecyclerPanelBinding((ConstraintLayout) rootView, bottomContainer, topContainer,
          actionButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
