/*
 * Wraps the views of the grouped_text_view layout so callers reach its root, action button,
 * content group and list through fields instead of ID lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind searches six child IDs in a fixed order, builds the
 * binding when all are found, and otherwise throws a NullPointerException naming the first absent
 * ID.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class GroupedTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final RecyclerView recyclerView;

  public GroupedTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull Group contentGroup,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentGroup = contentGroup;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupedTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while still returning the inflated root. Inflating with attach true would return parent, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.grouped_text_view, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so a null parent works only when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupedTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    // A break leaves id holding the ID that failed. For example, if label is null, id is
    // R.id.label when the block exits, and title and the later IDs are never searched.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindingFinder.findChildViewById(id, rootView);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = ViewBindingFinder.findChildViewById(id, rootView);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.label;
      MaterialTextView label = ViewBindingFinder.findChildViewById(id, rootView);
      if (label == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindingFinder.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.grouped_recycler_view;
      RecyclerView recyclerView = ViewBindingFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.header_image;
      ShapeableImageView headerImage = ViewBindingFinder.findChildViewById(id, rootView);
      if (headerImage == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast throws ClassCastException
      // unless the layout's root is a ConstraintLayout.
      return new GroupedTextBinding((ConstraintLayout) rootView, actionButton, contentGroup,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
