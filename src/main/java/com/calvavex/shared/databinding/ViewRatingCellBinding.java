/*
 * Binds the rating cell layout, a single TextView that serves as the root and is also exposed
 * publicly as ratingCell. Both inflate overloads end in bind. bind only null-checks and casts the
 * root, and with no child lookups there is no missing-id path.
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

public final class ViewRatingCellBinding implements a_2 {
  @NonNull
  private final TextView rootView;

  /**
   * Same TextView as rootView; bind passes the root for both constructor arguments.
   */
  @NonNull
  public final TextView ratingCell;

  private ViewRatingCellBinding(@NonNull TextView rootView, @NonNull TextView ratingCell) {
    this.rootView = rootView;
    this.ratingCell = ratingCell;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRatingCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRatingCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind sees the TextView and not the parent; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(AppResources.layout.view_rating_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRatingCellBinding bind(@NonNull View rootView) {
    // Null roots are rejected with the message rootView, because the casts below would otherwise
    // let null through to the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView ratingCell = (TextView) rootView;

    return new ViewRatingCellBinding((TextView) rootView, ratingCell);
  }
}
