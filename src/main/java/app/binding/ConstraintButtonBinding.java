/*
 * Binds the activity_access_permission_overlay screen, a ConstraintLayout root holding a button
 * and a separator view. The inflate overloads create the root and call bind. bind requires the
 * button and then the separator, and casts the root only after both are found. Otherwise it throws
 * with the missing id's name.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewBindingFinder;
import androidx.viewbinding.ViewBinding;

public final class ConstraintButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Kept as a plain View, so bind needs no cast for it and accepts a view of any type with this
   * id.
   */
  @NonNull
  public final View separator;

  public ConstraintButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull View separator) {
    this.rootView = rootView;
    this.button = button;
    this.separator = separator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_access_permission_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    id = R.id.buttonActivityAccessPermissionOverlay;
    Button button = (Button) ViewBindingFinder.findChildViewById(id, rootView);
    if (button == null) {
      break missingId;
    }

    id = R.id.separatorActivityAccessPermissionOverlay;
    // There is no cast here. The button lookup above is cast, so it throws ClassCastException if
    // its id belongs to a view that is not a Button.
    View separator = ViewBindingFinder.findChildViewById(id, rootView);
    if (separator == null) {
      break missingId;
    }

    return new ConstraintButtonBinding((ConstraintLayout) rootView, button, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
