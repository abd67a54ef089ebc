/*
 * Builds the dashboard section-header row from AppResources.layout.item_dashboard_section_header.
 * The inflate methods create the view tree and pass it to bind. bind resolves the title and
 * viewAll children and wraps them, together with the root, in an immutable holder. bind can also
 * be called directly on a view that is already inflated; either path throws a NullPointerException
 * naming the first required ID that comes back null.
 */
package com.calvavex.clients.databinding;

import viewutils.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;

import viewbinding.ViewBinding;

public final class ItemDashboardSectionHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView title;

  public final AppCompatTextView viewAll;

  private ItemDashboardSectionHeaderBinding(ConstraintLayout rootView,
      AppCompatTextView title, AppCompatTextView viewAll) {
    this.rootView = rootView;
    this.title = title;
    this.viewAll = viewAll;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemDashboardSectionHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDashboardSectionHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so it only supplies layout params.
    // Attaching is left to the explicit addView below, which means a non-null parent is required
    // whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.item_dashboard_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDashboardSectionHeaderBinding bind(View rootView) {
    int id;
    // id always holds the ID most recently tried, so breaking out of this labeled block reports
    // exactly the view that came back null. title is checked before viewAll, so if both are absent
    // the message names title.
    missingId: {
      id = AppResources.ViewIds.title;
      AppCompatTextView title = (AppCompatTextView) AuthRecordMapper.findChildView(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewAll;
      AppCompatTextView viewAll = (AppCompatTextView) AuthRecordMapper.findChildView(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      return new ItemDashboardSectionHeaderBinding((ConstraintLayout) rootView, title, viewAll);
    }
    // The label and this String local share the name missingId without clashing, because Java
    // keeps labels in a separate namespace. getResourceName throws Resources.NotFoundException if
    // the ID is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
