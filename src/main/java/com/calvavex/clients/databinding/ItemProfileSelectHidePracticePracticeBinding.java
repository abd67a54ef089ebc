/*
 * Binds a practice row on the hide-practice profile screen: a ConstraintLayout root with a
 * SwitchCompat for visibility and a TextView for the practice name. inflate creates the tree from
 * AppResources.layout.item_profile_select_hide_practice_practice and passes it to bind. bind
 * resolves both children and throws a NullPointerException naming the first required ID that comes
 * back null.
 */
package com.calvavex.clients.databinding;

import viewutils.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;

import viewbinding.ViewBinding;

public final class ItemProfileSelectHidePracticePracticeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SwitchCompat swPracticeVisible;

  public final TextView tvPracticeName;

  private ItemProfileSelectHidePracticePracticeBinding(ConstraintLayout rootView,
      SwitchCompat swPracticeVisible, TextView tvPracticeName) {
    this.rootView = rootView;
    this.swPracticeVisible = swPracticeVisible;
    this.tvPracticeName = tvPracticeName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemProfileSelectHidePracticePracticeBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProfileSelectHidePracticePracticeBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this call; the view is attached through addView only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_profile_select_hide_practice_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProfileSelectHidePracticePracticeBinding bind(View rootView) {
    int id;
    missingId: {
      // The switch is checked before the name text, so if both are absent the error names
      // swPracticeVisible.
      id = AppResources.ViewIds.swPracticeVisible;
      SwitchCompat swPracticeVisible = (SwitchCompat) AuthRecordMapper.findChildView(rootView, id);
      if (swPracticeVisible == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvPracticeName;
      TextView tvPracticeName = (TextView) AuthRecordMapper.findChildView(rootView, id);
      if (tvPracticeName == null) {
        break missingId;
      }

      // Both children were found by this point; the root must still be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ItemProfileSelectHidePracticePracticeBinding((ConstraintLayout) rootView,
          swPracticeVisible, tvPracticeName);
    }
    // id holds the ID of the child that was null, and getResourceName converts it to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
