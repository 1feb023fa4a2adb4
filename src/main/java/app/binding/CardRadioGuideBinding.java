/*
 * Binds the card_radio_guide layout and exposes an action button, two cards with their radio
 * buttons, five texts and a centered top image. bind records each required id and then looks it
 * up, breaking out to a single throw as soon as a lookup yields null; the binding is constructed
 * only after every lookup succeeds. The guidelines, the header and content texts, the detail texts
 * and guide_image decide whether bind succeeds, but none of them is stored.
 */
package app.binding;

import com.dorraro.app.photo.video.status.savevideostatus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import app.util.ViewBindingFinder;
import androidx.viewbinding.ViewBinding;

public final class CardRadioGuideBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton actionButton;

  public final MaterialCardView firstCard;

  public final MaterialRadioButton firstRadio;

  public final MaterialCardView secondCard;

  public final MaterialRadioButton secondRadio;

  public final MaterialTextView textFive;

  public final MaterialTextView textFour;

  public final MaterialTextView textOne;

  public final MaterialTextView textThree;

  public final MaterialTextView textTwo;

  /**
   * The centered top image, which is the only ShapeableImageView the binding keeps.
   */
  public final ShapeableImageView viewTopCenter;

  /**
   * Parameters follow a different order from the fields (texts one through five, then the radios),
   * so a hand-built instance must match this list.
   */
  public CardRadioGuideBinding(ConstraintLayout rootView,
      MaterialButton actionButton, MaterialCardView firstCard,
      MaterialCardView secondCard, MaterialTextView textOne,
      MaterialTextView textTwo, MaterialTextView textThree,
      MaterialTextView textFour, MaterialTextView textFive,
      MaterialRadioButton firstRadio, MaterialRadioButton secondRadio,
      ShapeableImageView viewTopCenter) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstCard = firstCard;
    this.firstRadio = firstRadio;
    this.secondCard = secondCard;
    this.secondRadio = secondRadio;
    this.textFive = textFive;
    this.textFour = textFour;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.viewTopCenter = viewTopCenter;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRadioGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRadioGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the later addView attaches when asked, which requires
    // parent to be non-null in that case.
    View root = inflater.inflate(R.layout.card_radio_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRadioGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared throw with id still
    // set to the missing view; a successful pass returns from inside the block, so the code after
    // it runs only on failure.
    missingId: {
      // If guide_vertical is absent, the exception names it even when every other view is missing
      // too, since checking stops at the first failure.
      id = R.id.guide_vertical;
      Guideline guideVertical = ViewBindingFinder.findChildViewById(R.id.guide_vertical, rootView);
      if (guideVertical == null) {
        break missingId;
      }

      id = R.id.guide_horizontal;
      Guideline guideHorizontal = ViewBindingFinder.findChildViewById(R.id.guide_horizontal, rootView);
      if (guideHorizontal == null) {
        break missingId;
      }

      id = R.id.guide_action_button;
      MaterialButton actionButton = ViewBindingFinder.findChildViewById(R.id.guide_action_button, rootView);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.guide_content_text;
      MaterialTextView contentText = ViewBindingFinder.findChildViewById(R.id.guide_content_text, rootView);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.guide_first_card;
      MaterialCardView firstCard = ViewBindingFinder.findChildViewById(R.id.guide_first_card, rootView);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.guide_second_card;
      MaterialCardView secondCard = ViewBindingFinder.findChildViewById(R.id.guide_second_card, rootView);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.guide_header_text;
      MaterialTextView headerText = ViewBindingFinder.findChildViewById(R.id.guide_header_text, rootView);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.text_one;
      MaterialTextView textOne = ViewBindingFinder.findChildViewById(R.id.text_one, rootView);
      if (textOne == null) {
        break missingId;
      }

      // Each text has a paired detail text except text_three; the detail views must exist but are
      // not exposed.
      id = R.id.text_one_detail;
      MaterialTextView textOneDetail = ViewBindingFinder.findChildViewById(R.id.text_one_detail, rootView);
      if (textOneDetail == null) {
        break missingId;
      }

      id = R.id.text_two;
      MaterialTextView textTwo = ViewBindingFinder.findChildViewById(R.id.text_two, rootView);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_two_detail;
      MaterialTextView textTwoDetail = ViewBindingFinder.findChildViewById(R.id.text_two_detail, rootView);
      if (textTwoDetail == null) {
        break missingId;
      }

      id = R.id.text_three;
      MaterialTextView textThree = ViewBindingFinder.findChildViewById(R.id.text_three, rootView);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      MaterialTextView textFour = ViewBindingFinder.findChildViewById(R.id.text_four, rootView);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_four_detail;
      MaterialTextView textFourDetail = ViewBindingFinder.findChildViewById(R.id.text_four_detail, rootView);
      if (textFourDetail == null) {
        break missingId;
      }

      id = R.id.text_five;
      MaterialTextView textFive = ViewBindingFinder.findChildViewById(R.id.text_five, rootView);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_five_detail;
      MaterialTextView textFiveDetail = ViewBindingFinder.findChildViewById(R.id.text_five_detail, rootView);
      if (textFiveDetail == null) {
        break missingId;
      }

      id = R.id.guide_first_radio;
      MaterialRadioButton firstRadio = ViewBindingFinder.findChildViewById(R.id.guide_first_radio, rootView);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.guide_second_radio;
      MaterialRadioButton secondRadio = ViewBindingFinder.findChildViewById(R.id.guide_second_radio, rootView);
      if (secondRadio == null) {
        break missingId;
      }

      // view_top_center is the only image kept; guide_image, checked last, only has to be present.
      id = R.id.view_top_center;
      ShapeableImageView viewTopCenter = ViewBindingFinder.findChildViewById(R.id.view_top_center, rootView);
      if (viewTopCenter == null) {
        break missingId;
      }

      id = R.id.guide_image;
      ShapeableImageView guideImage = ViewBindingFinder.findChildViewById(R.id.guide_image, rootView);
      if (guideImage == null) {
        break missingId;
      }

      // Unlike CardRadioBinding, the root is cast inline here, so a root of the wrong type fails
      // with ClassCastException only after all lookups pass.
      return new CardRadioGuideBinding((ConstraintLayout) rootView, actionButton, firstCard,
          secondCard, textOne, textTwo, textThree, textFour, textFive, firstRadio, secondRadio,
          viewTopCenter);
    }
    // The saved id is turned into its resource name for the message, e.g. a missing guide_image
    // produces a message ending in id/guide_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
