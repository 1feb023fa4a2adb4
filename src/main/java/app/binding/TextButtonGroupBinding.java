/*
 * Binds the text_button_group layout and exposes an action button plus subtitle, title and value
 * texts. bind looks up those and also caption, hint and an image in a fixed order, jumping to one
 * throw that names the first id whose lookup returned null; only a layout with every view present
 * yields a binding.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.util.ViewBindingFinder;
import androidx.viewbinding.ViewBinding;

public final class TextButtonGroupBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton actionButton;

  public final MaterialTextView subtitleText;

  public final MaterialTextView titleText;

  public final MaterialTextView valueText;

  /**
   * Arguments are positional, and subtitle, title and value are all MaterialTextView, so swapping
   * them still compiles but binds the wrong views.
   */
  public TextButtonGroupBinding(ConstraintLayout rootView,
      MaterialButton actionButton, MaterialTextView subtitleText,
      MaterialTextView titleText, MaterialTextView valueText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextButtonGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextButtonGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.text_button_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextButtonGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    // Each id assignment comes before its lookup so the throw below reports the right view; e.g.
    // with action_button and subtitle_text present but caption_text absent, the message names
    // caption_text and title_text is never looked up.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindingFinder.findChildViewById(R.id.action_button, rootView);
      if (actionButton == null) {
        break missingId;
      }

      // Cast after the first lookup: a root of another type throws ClassCastException once
      // action_button is found, before any text is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.subtitle_text;
      MaterialTextView subtitleText = ViewBindingFinder.findChildViewById(R.id.subtitle_text, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      // caption_text, hint_text and group_image are required but not passed to the constructor.
      id = R.id.caption_text;
      MaterialTextView captionText = ViewBindingFinder.findChildViewById(R.id.caption_text, rootView);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindingFinder.findChildViewById(R.id.title_text, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      MaterialTextView valueText = ViewBindingFinder.findChildViewById(R.id.value_text, rootView);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      MaterialTextView hintText = ViewBindingFinder.findChildViewById(R.id.hint_text, rootView);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.group_image;
      ShapeableImageView groupImage = ViewBindingFinder.findChildViewById(R.id.group_image, rootView);
      if (groupImage == null) {
        break missingId;
      }

      return new TextButtonGroupBinding(root, actionButton, subtitleText,
          titleText, valueText);
    }
    // The numeric id becomes its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
