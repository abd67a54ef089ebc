/*
 * Binds the post-call rating layout's views into typed final fields, so callers reach each one
 * without looking it up again. The inflate overloads build the view tree and pass it to bind. bind
 * resolves eight child ids in a fixed order and builds the binding only when every one is found.
 * If one is missing, it throws an exception naming the first id that was not found. The resulting
 * object holds view references and no other state.
 */
package com.calvavex.shared.databinding;

import R.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.calvavex.clients.AppResources;
import com.calvavex.clients.AppResources.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class ActivityPostCallRatingBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the same object as the public rootView field, because the
   * constructor assigns both from one argument.
   */
  private final View root;

  /** The rating_anonymous_label element of this view */
  public final TextView ratingAnonymousLabel;

  /** The rating_answers_grid element of this view */
  public final RecyclerView ratingAnswersGrid;

  /** The rating_answers_header element of this view */
  public final TextView ratingAnswersHeader;

  /** The rating_close element of this view */
  public final ImageView ratingClose;

  /** The rating_question_title element of this view */
  public final TextView ratingQuestionTitle;

  /** The rating_stars_list element of this view */
  public final RecyclerView ratingStarsList;

  /** The rating_submit_button element of this view */
  public final MaterialButton ratingSubmitButton;

  /** The rating_thank_you element of this view */
  public final TextView ratingThankYou;

  /**
   * Public alias of the root view; it always refers to the same object as root.
   */
  public final View rootView;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private ActivityPostCallRatingBinding(View rootView,
      TextView ratingAnonymousLabel, RecyclerView ratingAnswersGrid,
      TextView ratingAnswersHeader, ImageView ratingClose,
      TextView ratingQuestionTitle, RecyclerView ratingStarsList,
      MaterialButton ratingSubmitButton, TextView ratingThankYou) {
    this.root = rootView;
    this.ratingAnonymousLabel = ratingAnonymousLabel;
    this.ratingAnswersGrid = ratingAnswersGrid;
    this.ratingAnswersHeader = ratingAnswersHeader;
    this.ratingClose = ratingClose;
    this.ratingQuestionTitle = ratingQuestionTitle;
    this.ratingStarsList = ratingStarsList;
    this.ratingSubmitButton = ratingSubmitButton;
    this.ratingThankYou = ratingThankYou;
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ActivityPostCallRatingBinding inflate(LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root are not resolved against any
    // container, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityPostCallRatingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent; attaching
    // is then done explicitly below. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.activity_post_call_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPostCallRatingBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with break; only a
    // full pass reaches the return inside it. id is reassigned before each lookup, so after a
    // break it still holds the id that was missing. The local String named missingId after the
    // block does not clash with the label, since Java keeps labels and variables apart.
    missingId: {
      id = ViewIds.rating_anonymous_label;
      // A null result passes the cast and is caught by the check below. A view of another type
      // under this id throws ClassCastException instead of the missing-view error.
      TextView ratingAnonymousLabel = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (ratingAnonymousLabel == null) {
        break missingId;
      }

      id = ViewIds.rating_answers_grid;
      RecyclerView ratingAnswersGrid = (RecyclerView) AuthRecordMapper.findChildViewById(rootView, id);
      if (ratingAnswersGrid == null) {
        break missingId;
      }

      id = ViewIds.rating_answers_header;
      TextView ratingAnswersHeader = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (ratingAnswersHeader == null) {
        break missingId;
      }

      id = ViewIds.rating_close;
      ImageView ratingClose = (ImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (ratingClose == null) {
        break missingId;
      }

      id = ViewIds.rating_question_title;
      TextView ratingQuestionTitle = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (ratingQuestionTitle == null) {
        break missingId;
      }

      id = ViewIds.rating_stars_list;
      RecyclerView ratingStarsList = (RecyclerView) AuthRecordMapper.findChildViewById(rootView, id);
      if (ratingStarsList == null) {
        break missingId;
      }

      id = ViewIds.rating_submit_button;
      MaterialButton ratingSubmitButton = (MaterialButton) AuthRecordMapper.findChildViewById(rootView, id);
      if (ratingSubmitButton == null) {
        break missingId;
      }

      id = ViewIds.rating_thank_you;
      TextView ratingThankYou = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (ratingThankYou == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ActivityPostCallRatingBinding(rootView, ratingAnonymousLabel, ratingAnswersGrid,
          ratingAnswersHeader, ratingClose, ratingQuestionTitle, ratingStarsList,
          ratingSubmitButton, ratingThankYou);
    }
    // Example: if rating_answers_grid and rating_close are both absent, the walk stops at
    // rating_answers_grid because it comes first, so only that id is reported. getResourceName
    // throws Resources.NotFoundException if the id is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a required view absent from the tree always ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
