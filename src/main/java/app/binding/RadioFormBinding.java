/*
 * Binds the fragment_feedback form layout: a text input, a submit button, five RadioButtons, a
 * RadioGroup and a toolbar under a ConstraintLayout root. inflate loads the layout and hands its
 * root to bind. bind resolves fourteen ids in a fixed order and throws NullPointerException naming
 * the first absent one. On success it builds the holder from the root and nine of those views; the
 * app bar, title, text, input layout and small icon are only checked for presence.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.ViewBindingFinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class RadioFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The editable field; its TextInputLayout wrapper is required by bind but not exposed.
   */
  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioButton radioFour;

  @NonNull
  public final RadioButton radioFive;

  /**
   * Exposed alongside the five buttons, so the checked id can be read from the group or the state
   * from each button.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes ten views in a fixed order that bind must mirror. Swapping two RadioButton arguments
   * would still compile and assign them to the wrong fields.
   */
  public RadioFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText inputText, @NonNull MaterialButton submitButton,
      @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo, @NonNull RadioButton radioThree,
      @NonNull RadioButton radioFour, @NonNull RadioButton radioFive,
      @NonNull RadioGroup radioGroup, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.submitButton = submitButton;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.radioFour = radioFour;
    this.radioFive = radioFive;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params, then added only when
    // attachToParent is true. With a null parent, that addView call throws.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The app bar is checked first, so when several views are missing the message always names
      // the earliest one in this sequence.
      id = R.id.appbarFragmentFeedback;
      AppBarLayout appbar = ViewBindingFinder.findChildViewById(id, rootView);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.inputTextFragmentFeedback;
      TextInputEditText inputText = ViewBindingFinder.findChildViewById(id, rootView);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.submitButtonFragmentFeedback;
      MaterialButton submitButton = ViewBindingFinder.findChildViewById(id, rootView);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.titleFragmentFeedback;
      MaterialTextView title = ViewBindingFinder.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtFragmentFeedback;
      MaterialTextView txt = ViewBindingFinder.findChildViewById(id, rootView);
      if (txt == null) {
        break missingId;
      }

      id = R.id.textInputLayoutFragmentFeedback;
      TextInputLayout textInputLayout = ViewBindingFinder.findChildViewById(id, rootView);
      if (textInputLayout == null) {
        break missingId;
      }

      // The radio buttons are resolved one by one; a layout with only the first four fails on
      // radioFiveFragmentFeedback.
      id = R.id.radioOneFragmentFeedback;
      RadioButton radioOne = ViewBindingFinder.findChildViewById(id, rootView);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radioTwoFragmentFeedback;
      RadioButton radioTwo = ViewBindingFinder.findChildViewById(id, rootView);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.radioThreeFragmentFeedback;
      RadioButton radioThree = ViewBindingFinder.findChildViewById(id, rootView);
      if (radioThree == null) {
        break missingId;
      }

      id = R.id.radioFourFragmentFeedback;
      RadioButton radioFour = ViewBindingFinder.findChildViewById(id, rootView);
      if (radioFour == null) {
        break missingId;
      }

      id = R.id.radioFiveFragmentFeedback;
      RadioButton radioFive = ViewBindingFinder.findChildViewById(id, rootView);
      if (radioFive == null) {
        break missingId;
      }

      id = R.id.radioGroupFragmentFeedback;
      RadioGroup radioGroup = ViewBindingFinder.findChildViewById(id, rootView);
      if (radioGroup == null) {
        break missingId;
      }

      // The small icon must be present even though the holder has no field for it.
      id = R.id.smallIconFragmentFeedback;
      ShapeableImageView smallIcon = ViewBindingFinder.findChildViewById(id, rootView);
      if (smallIcon == null) {
        break missingId;
      }

      id = R.id.toolbarFragmentFeedback;
      MaterialToolbar toolbar = ViewBindingFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and is reached only once all fourteen lookups
      // have succeeded.
      return new RadioFormBinding((ConstraintLayout) rootView, inputText, submitButton, radioOne,
          radioTwo, radioThree, radioFour, radioFive, radioGroup, toolbar);
    }
    // id holds the failing lookup, for example radioGroupFragmentFeedback when all five buttons
    // exist but the group does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
