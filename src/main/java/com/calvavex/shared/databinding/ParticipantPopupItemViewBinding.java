/*
 * Wraps a layout whose root is a single TextView with no child lookups, so bind has only the root
 * to check.
 */
package com.calvavex.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvavex.shared.AppResources;

import f3.a_2;

public final class ParticipantPopupItemViewBinding implements a_2 {
  private final TextView rootView;

  private ParticipantPopupItemViewBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ParticipantPopupItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ParticipantPopupItemViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.participant_popup_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the multi-view bindings, this one rejects a null root explicitly with the message
   * rootView. A non-null root that is not a TextView throws ClassCastException at the cast.
   */
  public static ParticipantPopupItemViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ParticipantPopupItemViewBinding((TextView) rootView);
  }
}
