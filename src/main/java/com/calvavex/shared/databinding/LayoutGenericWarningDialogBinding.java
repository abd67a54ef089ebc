/*
 * Wraps the inflated warning-dialog layout and holds direct references to its content stub,
 * dismiss button and image. Callers either use one of the two inflate methods, which both end in
 * bind, or call bind on a view they already have. bind resolves each child in turn and throws on
 * the first required one that yields null.
 */
package com.calvavex.shared.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.shared.AppResources;

import f3.a_2;

public final class LayoutGenericWarningDialogBinding implements a_2 {
  private final ConstraintLayout rootView;

  public final ViewStub contentStub;

  public final AppCompatTextView dismissButton;

  /**
   * Unlike the other children this can be null, because bind never rejects a missing image, so
   * check it before use.
   */
  public final AppCompatImageView image;

  private LayoutGenericWarningDialogBinding(ConstraintLayout rootView,
      ViewStub contentStub, AppCompatTextView dismissButton,
      AppCompatImageView image) {
    this.rootView = rootView;
    this.contentStub = contentStub;
    this.dismissButton = dismissButton;
    this.image = image;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutGenericWarningDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root rather than
   * parent, and bind casts that root. Attaching is done afterwards with addView. Passing true with
   * a null parent fails at addView.
   */
  public static LayoutGenericWarningDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_generic_warning_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutGenericWarningDialogBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.content_stub;
      ViewStub contentStub = (ViewStub) e_2.C(rootView, id);
      if (contentStub == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dismissButton;
      AppCompatTextView dismissButton = (AppCompatTextView) e_2.C(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // The image is optional and may be null.
      id = AppResources.ViewIds.image;
      AppCompatImageView image = (AppCompatImageView) e_2.C(rootView, id);

      // This cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new LayoutGenericWarningDialogBinding((ConstraintLayout) rootView, contentStub,
          dismissButton, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
