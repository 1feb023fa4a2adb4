/*
 * Gives typed access to the fragment_in_app_app_usage_guide layout: two MaterialButtons, three
 * Chips and a ViewPager2 under a ConstraintLayout root. inflate loads the layout and delegates to
 * bind. bind resolves eight ids in sequence and either builds the holder from six of them or
 * throws for the first id not found. All fields are final, so each holder stays tied to the one
 * view tree it was bound to.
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
import androidx.viewpager2.widget.ViewPager2;

import app.util.ViewBindingFinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentInAppAppUsageGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final Chip firstChip;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final Chip thirdChip;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Stores the given references without any checks; bind is the path that validates them against
   * the layout.
   */
  public FragmentInAppAppUsageGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull Chip firstChip, @NonNull Chip secondChip, @NonNull Chip thirdChip,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.thirdChip = thirdChip;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInAppAppUsageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInAppAppUsageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created against parent so its layout params come from it. addView is done
    // separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_in_app_app_usage_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInAppAppUsageGuideBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the throw after it can still read which lookup
    // failed.
    int id;
    missingId: {
      id = R.id.firstButtonFragmentInAppAppUsageGuide;
      MaterialButton firstButton = ViewBindingFinder.findChildViewById(id, rootView);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButtonFragmentInAppAppUsageGuide;
      MaterialButton secondButton = ViewBindingFinder.findChildViewById(id, rootView);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.firstChipFragmentInAppAppUsageGuide;
      Chip firstChip = ViewBindingFinder.findChildViewById(id, rootView);
      if (firstChip == null) {
        break missingId;
      }

      id = R.id.secondChipFragmentInAppAppUsageGuide;
      Chip secondChip = ViewBindingFinder.findChildViewById(id, rootView);
      if (secondChip == null) {
        break missingId;
      }

      id = R.id.thirdChipFragmentInAppAppUsageGuide;
      Chip thirdChip = ViewBindingFinder.findChildViewById(id, rootView);
      if (thirdChip == null) {
        break missingId;
      }

      // The two label text views must be present for bind to succeed, but neither gets a field in
      // the holder.
      id = R.id.tlLabelFragmentInAppAppUsageGuide;
      MaterialTextView tlLabel = ViewBindingFinder.findChildViewById(id, rootView);
      if (tlLabel == null) {
        break missingId;
      }

      id = R.id.tvLabelFragmentInAppAppUsageGuide;
      MaterialTextView tvLabel = ViewBindingFinder.findChildViewById(id, rootView);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.viewPagerFragmentInAppAppUsageGuide;
      ViewPager2 viewPager = ViewBindingFinder.findChildViewById(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type raises
      // ClassCastException here, after all lookups have passed.
      return new FragmentInAppAppUsageGuideBinding((ConstraintLayout) rootView, firstButton, secondButton,
          firstChip, secondChip, thirdChip, viewPager);
    }
    // Reached only through a break. For example, if every view up to the chips is present but
    // tlLabelFragmentInAppAppUsageGuide is not, that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
