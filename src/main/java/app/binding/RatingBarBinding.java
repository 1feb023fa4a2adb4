/*
 * Binds the fragment_dialog_rate_us layout, keeping its ConstraintLayout root and a
 * MaterialRatingBar. inflate loads the layout and passes it to bind, which checks four ids in
 * order and throws for the first one missing. Only the rating bar goes into the holder.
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

import com.google.android.material.textview.MaterialTextView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class RatingBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialRatingBar ratingBar;

  public RatingBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRatingBar ratingBar) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. With attachToParent true it must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three text views come first, so a missing text view is reported even if the rating bar
      // is also absent.
      id = R.id.rateTvDescFragmentDialogRateUs;
      MaterialTextView rateTvDesc = ViewBindingFinder.findChildViewById(id, rootView);
      if (rateTvDesc == null) {
        break missingId;
      }

      id = R.id.rateTxtFragmentDialogRateUs;
      MaterialTextView rateTxt = ViewBindingFinder.findChildViewById(id, rootView);
      if (rateTxt == null) {
        break missingId;
      }

      id = R.id.rateTxtfilledFragmentDialogRateUs;
      MaterialTextView rateTxtfilled = ViewBindingFinder.findChildViewById(id, rootView);
      if (rateTxtfilled == null) {
        break missingId;
      }

      id = R.id.ratebarFragmentDialogRateUs;
      MaterialRatingBar ratebar = ViewBindingFinder.findChildViewById(id, rootView);
      if (ratebar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // checks have passed.
      return new RatingBarBinding((ConstraintLayout) rootView, ratebar);
    }
    // Example: the first two text views are found but rateTxtfilledFragmentDialogRateUs is
    // missing, so that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
