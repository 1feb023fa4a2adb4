/*
 * Binds the item_usage_guide layout into a title, a subtitle and an image under a ConstraintLayout
 * root. Creation flows from either inflate overload into bind. bind resolves each child by id in
 * the order title, subtitle, image. One labeled block lets any null lookup jump straight to a
 * single throw that reports the id last tried.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.util.ViewBindingFinder;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextsImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final ShapeableImageView image;

  public ConstraintTextsImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView title, @NonNull MaterialTextView subtitle,
      @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintTextsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintTextsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params, and attaching waits for the addView below.
    View root = inflater.inflate(R.layout.item_usage_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintTextsImageBinding bind(@NonNull View rootView) {
    // Declared before the block so the throw after it sees whichever id was assigned last.
    int id;
    missingId: {
    id = R.id.titleItemUsageGuide;
    MaterialTextView title = (MaterialTextView) ViewBindingFinder.findChildViewById(id, rootView);
    if (title == null) {
      break missingId;
    }

    // Example: with the title present and the subtitle missing, id is subtitleItemUsageGuide when
    // break runs, and the image is never looked up.
    id = R.id.subtitleItemUsageGuide;
    MaterialTextView subtitle = (MaterialTextView) ViewBindingFinder.findChildViewById(id, rootView);
    if (subtitle == null) {
      break missingId;
    }

    id = R.id.imageItemUsageGuide;
    ShapeableImageView image = (ShapeableImageView) ViewBindingFinder.findChildViewById(id, rootView);
    if (image == null) {
      break missingId;
    }

    return new ConstraintTextsImageBinding((ConstraintLayout) rootView, title, subtitle, image);
    }
    // Every break from the block lands here, while a successful pass returns earlier, so this line
    // never runs on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
