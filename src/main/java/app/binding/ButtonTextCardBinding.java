/*
 * Wraps the button_text_card layout so callers reach its button and message text as typed fields
 * instead of repeated lookups. inflate builds the view tree and hands it to bind, which checks
 * that both required children exist before constructing the binding; callers that already hold an
 * inflated view can call bind directly.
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
import com.google.android.material.textview.MaterialTextView;

import app.util.ViewBindingFinder;
import androidx.viewbinding.ViewBinding;

public final class ButtonTextCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton actionButton;

  public final MaterialTextView messageText;

  public ButtonTextCardBinding(ConstraintLayout rootView,
      MaterialButton actionButton, MaterialTextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageText = messageText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTextCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonTextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only lets the root take layout params from it, and
    // the addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.button_text_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonTextCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.message_button;
      MaterialButton actionButton = ViewBindingFinder.findChildViewById(R.id.message_button, rootView);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      MaterialTextView messageText = ViewBindingFinder.findChildViewById(R.id.message_text, rootView);
      if (messageText == null) {
        break missingId;
      }

      return new ButtonTextCardBinding((ConstraintLayout) rootView, actionButton, messageText);
    }
    // id still holds the last lookup tried, so the message names the first absent view, e.g.
    // message_text when the button exists but the text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
