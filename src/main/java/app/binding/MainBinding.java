/*
 * Binds the fragment_dashboard layout, exposing a FrameLayout, a BottomNavigationView, a
 * MaterialDivider, a FragmentContainerView and a MaterialToolbar beneath a ConstraintLayout root.
 * inflate creates the view tree, and bind walks seven ids in a fixed order, halting at the first
 * one missing and throwing with its resource name. When all are present the holder receives five
 * of them; the collapsing toolbar and app bar are checked but not stored.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.util.ViewBindingFinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.divider.MaterialDivider;

public final class MainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  public MainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
      @NonNull BottomNavigationView bottomNavigation, @NonNull MaterialDivider divider,
      @NonNull FragmentContainerView fragmentContainer, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.frame = frame;
    this.bottomNavigation = bottomNavigation;
    this.divider = divider;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but attach false gives the root parent-derived layout params.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that a break leaves the failing id in place for the
    // error message.
    int id;
    missingId: {
      id = R.id.frameFragmentDashboard;
      FrameLayout frame = ViewBindingFinder.findChildViewById(id, rootView);
      if (frame == null) {
        break missingId;
      }

      id = R.id.bottomNavigationFragmentDashboard;
      BottomNavigationView bottomNavigation = ViewBindingFinder.findChildViewById(id, rootView);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.dividerFragmentDashboard;
      MaterialDivider divider = ViewBindingFinder.findChildViewById(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fragmentContainerFragmentDashboard;
      FragmentContainerView fragmentContainer = ViewBindingFinder.findChildViewById(id, rootView);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The collapsing toolbar, and the app bar layout below, must be found for bind to succeed,
      // though neither is kept in a field.
      id = R.id.collapsingToolbarFragmentDashboard;
      CollapsingToolbarLayout collapsingToolbar = ViewBindingFinder.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbarFragmentDashboard;
      MaterialToolbar toolbar = ViewBindingFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayoutFragmentDashboard;
      AppBarLayout toolbarLayout = ViewBindingFinder.findChildViewById(id, rootView);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The argument order must match the constructor: root, frame, bottom navigation, divider,
      // container, toolbar.
      return new MainBinding((ConstraintLayout) rootView, frame, bottomNavigation, divider,
          fragmentContainer, toolbar);
    }
    // Example: the frame and bottom navigation are found but the divider is missing, so id is
    // dividerFragmentDashboard and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
