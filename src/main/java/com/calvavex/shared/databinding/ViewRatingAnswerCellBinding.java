/*
 * Wraps the rating answer cell layout, whose whole content is a single TextView root with no
 * children to resolve. Both inflate overloads delegate to bind. bind checks the root for null and
 * casts it, and no child lookup can go missing.
 */
package com.calvavex.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvavex.clients.AppResources;

import f3.a_2;

public final class ViewRatingAnswerCellBinding implements a_2 {
  @NonNull
  private final TextView rootView;

  private ViewRatingAnswerCellBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRatingAnswerCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRatingAnswerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the TextView itself; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.view_rating_answer_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRatingAnswerCellBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; without this guard, casting null would
    // succeed and the binding would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws ClassCastException here.
    return new ViewRatingAnswerCellBinding((TextView) rootView);
  }
}
