/*
 * Binds the title row on the hide-practice profile screen: a ConstraintLayout root with a done
 * TextView and a title TextView. inflate creates the tree from
 * AppResources.layout.item_profile_select_hide_practice_title and hands it to bind, which resolves
 * both children and throws a NullPointerException naming the first required ID that is null.
 */
package com.calvavex.clients.databinding;

import viewutils.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;

import viewbinding.ViewBinding;

public final class ItemProfileSelectHidePracticeTitleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvDone;

  public final TextView tvTitle;

  private ItemProfileSelectHidePracticeTitleBinding(ConstraintLayout rootView,
      TextView tvDone, TextView tvTitle) {
    this.rootView = rootView;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemProfileSelectHidePracticeTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProfileSelectHidePracticeTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.item_profile_select_hide_practice_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProfileSelectHidePracticeTitleBinding bind(View rootView) {
    int id;
    missingId: {
      // tvDone is checked before tvTitle, so if both are absent the error names tvDone.
      id = AppResources.ViewIds.tvDone;
      TextView tvDone = (TextView) AuthRecordMapper.findChildView(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      TextView tvTitle = (TextView) AuthRecordMapper.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemProfileSelectHidePracticeTitleBinding((ConstraintLayout) rootView, tvDone,
          tvTitle);
    }
    // Reached only through a break, so id names the missing child; getResourceName throws
    // Resources.NotFoundException if that ID is not found in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
