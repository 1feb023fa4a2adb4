/*
 * Binds the activity_app_on_boarding screen and keeps only its ConstraintLayout root. bind still
 * requires the fragment container child to exist. A layout without it throws NullPointerException
 * naming that id instead of yielding a binding, and both inflate overloads reach the same check.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.util.ViewBindingFinder;
import androidx.viewbinding.ViewBinding;

public final class ConstraintFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the root is stored, so code that needs the fragment container must find it through
   * getRoot.
   */
  public ConstraintFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    // Required to be present, but not kept in a field.
    id = R.id.fragmentContainerActivityAppOnBoarding;
    FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindingFinder.findChildViewById(id, rootView);
    if (fragmentContainer == null) {
      break missingId;
    }

    // This is reached only when the container exists. The ConstraintLayout cast can still throw
    // ClassCastException for a root of another type.
    return new ConstraintFragmentBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
