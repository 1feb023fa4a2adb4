/*
 * Links the app-theme layout to typed fields for its root, recycler view and toolbar. Callers get
 * an instance through inflate, which inflates unattached and can add the view to a parent, or
 * through bind on a view they already hold. bind checks theme_recycler_view and then
 * theme_toolbar, and throws on the first one that is not there.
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

import com.google.android.material.appbar.MaterialToolbar;

import app.util.ViewBindingFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.fragment_settings_app_theme, the app-theme list; bind fills every
 * field or throws, so none is ever null.
 */
public final class FragmentSettingsAppThemeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  public FragmentSettingsAppThemeBinding(ConstraintLayout rootView, RecyclerView recyclerView,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAppThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAppThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only afterwards, so the inflated root, not the parent, is
    // returned and bound.
    View root = inflater.inflate(R.layout.fragment_settings_app_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAppThemeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      // The id is recorded before the lookup so the code after the block can report it if the
      // recycler view is missing.
      id = R.id.theme_recycler_view;
      RecyclerView recyclerView = ViewBindingFinder.findChildViewById(R.id.theme_recycler_view, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.theme_toolbar;
      MaterialToolbar toolbar = ViewBindingFinder.findChildViewById(R.id.theme_toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Both views were found; the root must be a ConstraintLayout for this cast.
      return new FragmentSettingsAppThemeBinding((ConstraintLayout) rootView, recyclerView, toolbar);
    }
    // If the toolbar is missing, id still holds R.id.theme_toolbar here, so the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
