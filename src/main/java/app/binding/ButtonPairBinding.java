/*
 * Binds the fragment_dialog_delete layout, keeping its ConstraintLayout root and two
 * MaterialButtons. inflate produces the root and passes it to bind, which requires five views in
 * order: an image, two buttons and two text views. The first absent one ends the search and its
 * resource name goes into a NullPointerException; otherwise the holder is built.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.ViewBindingFinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ButtonPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  public ButtonPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take the parent's layout params. When
    // attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the two buttons go into the holder; the icon, title and text lookups serve purely as
      // presence checks.
      id = R.id.infoIconFragmentDialogDelete;
      ShapeableImageView infoIcon = ViewBindingFinder.findChildViewById(id, rootView);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.okButtonFragmentDialogDelete;
      MaterialButton okButton = ViewBindingFinder.findChildViewById(id, rootView);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.rejectButtonFragmentDialogDelete;
      MaterialButton rejectButton = ViewBindingFinder.findChildViewById(id, rootView);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.titleFragmentDialogDelete;
      MaterialTextView title = ViewBindingFinder.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtFragmentDialogDelete;
      MaterialTextView txt = ViewBindingFinder.findChildViewById(id, rootView);
      if (txt == null) {
        break missingId;
      }

      // okButton becomes firstButton and rejectButton becomes secondButton, following the
      // constructor's parameter order.
      return new ButtonPairBinding((ConstraintLayout) rootView, okButton, rejectButton);
    }
    // Example: the icon and ok button are found but the reject button is missing, so id is
    // rejectButtonFragmentDialogDelete and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
