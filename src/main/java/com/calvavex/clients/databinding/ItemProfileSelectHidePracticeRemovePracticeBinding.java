/*
 * Binds the remove-practice info item, whose whole layout is one TextView. The root and tvInfoText
 * are the same object, so bind does no child lookups and only checks and casts the view it is
 * given.
 */
package com.calvavex.clients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvavex.clients.AppResources;

import viewbinding.ViewBinding;

public final class ItemProfileSelectHidePracticeRemovePracticeBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView tvInfoText;

  private ItemProfileSelectHidePracticeRemovePracticeBinding(TextView rootView,
      TextView tvInfoText) {
    this.rootView = rootView;
    this.tvInfoText = tvInfoText;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemProfileSelectHidePracticeRemovePracticeBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProfileSelectHidePracticeRemovePracticeBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_profile_select_hide_practice_remove_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProfileSelectHidePracticeRemovePracticeBinding bind(View rootView) {
    // A null cast would succeed silently in Java, so this explicit check makes bind fail
    // immediately rather than return a binding holding null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvInfoText is the root itself; a root that is not a TextView throws ClassCastException here.
    TextView tvInfoText = (TextView) rootView;

    return new ItemProfileSelectHidePracticeRemovePracticeBinding((TextView) rootView, tvInfoText);
  }
}
