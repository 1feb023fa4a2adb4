/*
 * Wraps the saved-status preview layout: the root, the container frame, the ViewPager2, two
 * buttons and the toolbar. Both inflate overloads inflate unattached and end in bind; the
 * single-argument one passes no parent and does not attach. bind finds the five child views in the
 * order container, pager, primary button, secondary button, toolbar. At the first one that is
 * absent, it breaks out and throws a NullPointerException carrying that id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.util.ViewBindingFinder;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the fragment_saved_status_preview layout: toolbar, pager, the repost and share buttons and
 * the native ad container.
 */
public final class FragmentSavedStatusPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentSavedStatusPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ViewPager2 pager,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.pager = pager;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedStatusPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, inflate has nothing to build LayoutParams from, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedStatusPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_saved_status_preview, parent, false);
    // attachToParent true requires a parent; the view is added only after inflating, so bind
    // receives the unattached root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedStatusPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; if both container and pager were absent, the error would name
      // container, the first one checked.
      id = R.id.container;
      FrameLayout container = ViewBindingFinder.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindingFinder.findChildViewById(id, rootView);
      if (pager == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindingFinder.findChildViewById(id, rootView);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindingFinder.findChildViewById(id, rootView);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindingFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeeded, and the root must be a
      // ConstraintLayout for the cast.
      return new FragmentSavedStatusPreviewBinding((ConstraintLayout) rootView, container, pager,
          primaryButton, secondaryButton, toolbar);
    }
    // Control reaches here only through a break, so id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
