/*
 * Binds the chip_pager layout and exposes a frame container, two buttons, three chips and a
 * ViewPager2. bind checks each required id in order and throws with the name of the first one
 * whose lookup returns null; the content and title texts must be present but are not kept as
 * fields.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import app.util.ViewBindingFinder;
import androidx.viewbinding.ViewBinding;

public final class ChipPagerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Chip chipFirst;

  public final Chip chipSec;

  public final Chip chipThi;

  public final MaterialButton firstButton;

  public final FrameLayout frameContainer;

  public final ViewPager2 pager;

  public final MaterialButton secondButton;

  /**
   * The frame container and buttons come before the chips and pager in the parameter list, unlike
   * the field order, so hand-built instances must follow the parameters.
   */
  public ChipPagerBinding(ConstraintLayout rootView, FrameLayout frameContainer,
      MaterialButton firstButton, MaterialButton secondButton, Chip chipFirst,
      Chip chipSec, Chip chipThi, ViewPager2 pager) {
    this.rootView = rootView;
    this.chipFirst = chipFirst;
    this.chipSec = chipSec;
    this.chipThi = chipThi;
    this.firstButton = firstButton;
    this.frameContainer = frameContainer;
    this.pager = pager;
    this.secondButton = secondButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens through addView below, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.chip_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipPagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    // id is reassigned before every lookup so that, on a break, it identifies the view that
    // failed; e.g. if chip_sec is absent, the lookups for chip_thi and later never run and the
    // message names chip_sec.
    missingId: {
      id = R.id.pager_frame_container;
      FrameLayout frameContainer = ViewBindingFinder.findChildViewById(R.id.pager_frame_container, rootView);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.first_button;
      MaterialButton firstButton = ViewBindingFinder.findChildViewById(R.id.first_button, rootView);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      MaterialButton secondButton = ViewBindingFinder.findChildViewById(R.id.second_button, rootView);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.chip_first;
      Chip chipFirst = ViewBindingFinder.findChildViewById(R.id.chip_first, rootView);
      if (chipFirst == null) {
        break missingId;
      }

      id = R.id.chip_sec;
      Chip chipSec = ViewBindingFinder.findChildViewById(R.id.chip_sec, rootView);
      if (chipSec == null) {
        break missingId;
      }

      id = R.id.chip_thi;
      Chip chipThi = ViewBindingFinder.findChildViewById(R.id.chip_thi, rootView);
      if (chipThi == null) {
        break missingId;
      }

      // content and title are checked like the others, so a layout without either cannot be bound,
      // even though callers never receive them.
      id = R.id.content;
      MaterialTextView content = ViewBindingFinder.findChildViewById(R.id.content, rootView);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindingFinder.findChildViewById(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindingFinder.findChildViewById(R.id.pager, rootView);
      if (pager == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed; a root that is not a
      // ConstraintLayout then fails with ClassCastException instead of the missing-view message.
      return new ChipPagerBinding((ConstraintLayout) rootView, frameContainer, firstButton,
          secondButton, chipFirst, chipSec, chipThi, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
