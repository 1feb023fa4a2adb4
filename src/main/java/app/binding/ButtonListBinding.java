/*
 * Holds the views of the fragment_in_app_language layout: a ConstraintLayout root with a
 * MaterialButton and a RecyclerView. inflate reads the layout and hands the root to bind. bind
 * checks three ids in a fixed order and stops at the first one absent, so the thrown message names
 * that id.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util.ViewBindingFinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ButtonListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RecyclerView recyclerView;

  public ButtonListBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // Attachment happens only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_in_app_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonFragmentInAppLanguage;
      MaterialButton button = ViewBindingFinder.findChildViewById(id, rootView);
      if (button == null) {
        break missingId;
      }

      // The text view is required here although the holder keeps no field for it, so removing it
      // from the layout makes bind throw.
      id = R.id.txtFragmentInAppLanguage;
      MaterialTextView txt = ViewBindingFinder.findChildViewById(id, rootView);
      if (txt == null) {
        break missingId;
      }

      id = R.id.recyclerViewFragmentInAppLanguage;
      RecyclerView recyclerView = ViewBindingFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      return new ButtonListBinding((ConstraintLayout) rootView, button, recyclerView);
    }
    // id still holds the last id tried. For example, it is txtFragmentInAppLanguage when the
    // button was found but the text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
