/*
 * Binds the item_usage_guide_in_app row: a ConstraintLayout root with a title, a subtitle and an
 * image. Its fields and lookup order match the binding for item_usage_guide, and only the layout
 * and the ids differ. The inflate overloads feed bind, which looks up title, subtitle and image in
 * that order. It stops at the first null and throws with that id's resource name.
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

public final class ConstraintTextsImageAltBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final ShapeableImageView image;

  public ConstraintTextsImageAltBinding(@NonNull ConstraintLayout rootView,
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
  public static ConstraintTextsImageAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintTextsImageAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params without
    // attaching it. addView then attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_usage_guide_in_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintTextsImageAltBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    id = R.id.titleItemUsageGuideInApp;
    MaterialTextView title = (MaterialTextView) ViewBindingFinder.findChildViewById(id, rootView);
    if (title == null) {
      break missingId;
    }

    id = R.id.subtitleItemUsageGuideInApp;
    MaterialTextView subtitle = (MaterialTextView) ViewBindingFinder.findChildViewById(id, rootView);
    if (subtitle == null) {
      break missingId;
    }

    // This is reached only after both texts were found, so a null image reports
    // imageItemUsageGuideInApp.
    id = R.id.imageItemUsageGuideInApp;
    ShapeableImageView image = (ShapeableImageView) ViewBindingFinder.findChildViewById(id, rootView);
    if (image == null) {
      break missingId;
    }

    // If the root is not a ConstraintLayout, this throws ClassCastException, not
    // NullPointerException.
    return new ConstraintTextsImageAltBinding((ConstraintLayout) rootView, title, subtitle, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
