/*
 * Binds the card_radio layout and exposes the action button, two cards with their radio buttons,
 * four labels, a title and a top image as fields. bind walks a fixed list of ids in order and
 * stops at the first lookup that returns null, turning that id into an exception message; the
 * binding is built only when every lookup succeeds. Several checked views, such as the guidelines,
 * the detail texts and the center image, must be present for bind to succeed but are not kept on
 * the binding.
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

public final class CardRadioBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton actionButton;

  public final MaterialCardView firstCard;

  public final MaterialRadioButton firstRadio;

  public final MaterialTextView labelFour;

  public final MaterialTextView labelOne;

  public final MaterialTextView labelThree;

  public final MaterialTextView labelTwo;

  public final MaterialCardView secondCard;

  public final MaterialRadioButton secondRadio;

  public final MaterialTextView titleText;

  public final ShapeableImageView viewTop;

  /**
   * Arguments arrive in a different order from the field declarations (cards before radios, labels
   * before title), so code that builds one by hand must follow this parameter list, not the field
   * list.
   */
  public CardRadioBinding(ConstraintLayout rootView,
      MaterialButton actionButton, MaterialCardView firstCard,
      MaterialCardView secondCard, MaterialTextView labelOne,
      MaterialTextView labelTwo, MaterialTextView labelThree,
      MaterialTextView labelFour, MaterialTextView titleText,
      MaterialRadioButton firstRadio, MaterialRadioButton secondRadio,
      ShapeableImageView viewTop) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstCard = firstCard;
    this.firstRadio = firstRadio;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.secondCard = secondCard;
    this.secondRadio = secondRadio;
    this.titleText = titleText;
    this.viewTop = viewTop;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRadioBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    // Checks run in a fixed order and id is updated before each lookup, so the id reported is the
    // first view missing in that order; e.g. with both guidelines present but card_action_button
    // absent, the message names card_action_button.
    missingId: {
      // The two guidelines are looked up only to require them; a layout lacking either fails here
      // before any visible view is checked.
      id = R.id.guide_center;
      Guideline guideCenter = ViewBindingFinder.findChildViewById(R.id.guide_center, rootView);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.guide_center_horizon;
      Guideline guideCenterHorizon = ViewBindingFinder.findChildViewById(R.id.guide_center_horizon, rootView);
      if (guideCenterHorizon == null) {
        break missingId;
      }

      id = R.id.card_action_button;
      MaterialButton actionButton = ViewBindingFinder.findChildViewById(R.id.card_action_button, rootView);
      if (actionButton == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException after the guidelines and action button are found, and before
      // content_text is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.content_text;
      MaterialTextView contentText = ViewBindingFinder.findChildViewById(R.id.content_text, rootView);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.first_card;
      MaterialCardView firstCard = ViewBindingFinder.findChildViewById(R.id.first_card, rootView);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.second_card;
      MaterialCardView secondCard = ViewBindingFinder.findChildViewById(R.id.second_card, rootView);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.card_header_text;
      MaterialTextView headerText = ViewBindingFinder.findChildViewById(R.id.card_header_text, rootView);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.label_one;
      MaterialTextView labelOne = ViewBindingFinder.findChildViewById(R.id.label_one, rootView);
      if (labelOne == null) {
        break missingId;
      }

      // Detail texts such as this one are required but not stored; their presence is checked in
      // the same chain as the labels they follow.
      id = R.id.label_one_detail;
      MaterialTextView labelOneDetail = ViewBindingFinder.findChildViewById(R.id.label_one_detail, rootView);
      if (labelOneDetail == null) {
        break missingId;
      }

      id = R.id.label_two;
      MaterialTextView labelTwo = ViewBindingFinder.findChildViewById(R.id.label_two, rootView);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_two_detail;
      MaterialTextView labelTwoDetail = ViewBindingFinder.findChildViewById(R.id.label_two_detail, rootView);
      if (labelTwoDetail == null) {
        break missingId;
      }

      id = R.id.label_three;
      MaterialTextView labelThree = ViewBindingFinder.findChildViewById(R.id.label_three, rootView);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      MaterialTextView labelFour = ViewBindingFinder.findChildViewById(R.id.label_four, rootView);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_four_detail;
      MaterialTextView labelFourDetail = ViewBindingFinder.findChildViewById(R.id.label_four_detail, rootView);
      if (labelFourDetail == null) {
        break missingId;
      }

      id = R.id.card_title_text;
      MaterialTextView titleText = ViewBindingFinder.findChildViewById(R.id.card_title_text, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_title_detail;
      MaterialTextView titleDetail = ViewBindingFinder.findChildViewById(R.id.card_title_detail, rootView);
      if (titleDetail == null) {
        break missingId;
      }

      id = R.id.first_radio;
      MaterialRadioButton firstRadio = ViewBindingFinder.findChildViewById(R.id.first_radio, rootView);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.second_radio;
      MaterialRadioButton secondRadio = ViewBindingFinder.findChildViewById(R.id.second_radio, rootView);
      if (secondRadio == null) {
        break missingId;
      }

      // The top image becomes the viewTop field, while card_center_image below is checked and then
      // discarded.
      id = R.id.card_top_image;
      ShapeableImageView viewTop = ViewBindingFinder.findChildViewById(R.id.card_top_image, rootView);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.card_center_image;
      ShapeableImageView viewTopCenter = ViewBindingFinder.findChildViewById(R.id.card_center_image, rootView);
      if (viewTopCenter == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; root is the rootView already cast
      // above.
      return new CardRadioBinding(root, actionButton, firstCard, secondCard,
          labelOne, labelTwo, labelThree, labelFour, titleText, firstRadio, secondRadio,
          viewTop);
    }
    // getResourceName turns the saved id into its package:type/entry name, so the message reads as
    // a resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
