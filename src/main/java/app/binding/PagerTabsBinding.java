/*
 * Wraps the fragment_image_status_preview layout, exposing a FrameLayout, three MaterialButtons, a
 * MaterialToolbar and a ViewPager2 under a ConstraintLayout root. inflate builds the view tree and
 * calls bind, which resolves eight ids in sequence and throws on the first absent one. The app bar
 * layout and the MaterialDivider held in the local tlLabel are required by bind but not kept.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

public final class PagerTabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 pager;

  public PagerTabsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull MaterialButton thirdButton, @NonNull MaterialToolbar toolbar,
      @NonNull ViewPager2 pager) {
    // Assigns the references without checks; bind is what validates that each view exists.
    this.rootView = rootView;
    this.frame = frame;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Adding is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_image_status_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerTabsBinding bind(@NonNull View rootView) {
    // Declared outside the block so the code after it can read the id that failed.
    int id;
    missingId: {
      id = R.id.frameFragmentImageStatusPreview;
      FrameLayout frame = ViewBindingFinder.findChildViewById(id, rootView);
      if (frame == null) {
        break missingId;
      }

      // The app bar layout is looked up second, so a layout missing both it and the frame reports
      // the frame.
      id = R.id.toolbarLayoutFragmentImageStatusPreview;
      AppBarLayout toolbarLayout = ViewBindingFinder.findChildViewById(id, rootView);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.firstButtonFragmentImageStatusPreview;
      MaterialButton firstButton = ViewBindingFinder.findChildViewById(id, rootView);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButtonFragmentImageStatusPreview;
      MaterialButton secondButton = ViewBindingFinder.findChildViewById(id, rootView);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButtonFragmentImageStatusPreview;
      MaterialButton thirdButton = ViewBindingFinder.findChildViewById(id, rootView);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.tlLabelFragmentImageStatusPreview;
      MaterialDivider tlLabel = ViewBindingFinder.findChildViewById(id, rootView);
      if (tlLabel == null) {
        break missingId;
      }

      id = R.id.toolbarFragmentImageStatusPreview;
      MaterialToolbar toolbar = ViewBindingFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPagerFragmentImageStatusPreview;
      ViewPager2 viewPager = ViewBindingFinder.findChildViewById(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // viewPager is stored as pager; the buttons keep their lookup order as first, second and
      // third.
      return new PagerTabsBinding((ConstraintLayout) rootView, frame, firstButton, secondButton,
          thirdButton, toolbar, viewPager);
    }
    // Example: the frame, app bar and first two buttons are present but the third button is
    // absent, so id is thirdButtonFragmentImageStatusPreview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
