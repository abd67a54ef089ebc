/*
 * Wraps the dashboard's selected-profile layout: the root ConstraintLayout plus six required
 * children (divider, chevron image, another-profiles list, profile layout, notification count and
 * selected-profile text). inflate creates the tree from
 * AppResources.layout.item_dashboard_selected_profile and delegates to bind. bind resolves each
 * child in a fixed order and fails on the first one that is null.
 */
package com.calvavex.clients.databinding;

import viewutils.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;

import viewbinding.ViewBinding;

public final class ItemDashboardSelectedProfileBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View divider;

  public final ImageView ivChevron;

  public final LinearLayout llAnotherProfiles;

  public final ConstraintLayout profileLayout;

  public final TextView tvNotificationCount;

  public final TextView tvSelectedProfile;

  private ItemDashboardSelectedProfileBinding(ConstraintLayout rootView,
      View divider, ImageView ivChevron,
      LinearLayout llAnotherProfiles, ConstraintLayout profileLayout,
      TextView tvNotificationCount, TextView tvSelectedProfile) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivChevron = ivChevron;
    this.llAnotherProfiles = llAnotherProfiles;
    this.profileLayout = profileLayout;
    this.tvNotificationCount = tvNotificationCount;
    this.tvSelectedProfile = tvSelectedProfile;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemDashboardSelectedProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDashboardSelectedProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, with attaching done separately below, so bind always
    // receives the inflated layout's own root rather than the parent.
    View root = inflater.inflate(AppResources.layout.item_dashboard_selected_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDashboardSelectedProfileBinding bind(View rootView) {
    int id;
    // Children are checked in this order: divider, ivChevron, llAnotherProfiles, profileLayout,
    // tvNotificationCount, tvSelectedProfile. Only the first null one is reported; for example,
    // with ivChevron and tvSelectedProfile both absent, the exception names ivChevron.
    missingId: {
      id = AppResources.ViewIds.divider;
      // divider is kept as a plain View with no cast, so whatever view type carries this ID is
      // accepted. Every other child is cast and would throw ClassCastException on a type mismatch.
      View divider = AuthRecordMapper.findChildView(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivChevron;
      ImageView ivChevron = (ImageView) AuthRecordMapper.findChildView(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llAnotherProfiles;
      LinearLayout llAnotherProfiles = (LinearLayout) AuthRecordMapper.findChildView(rootView, id);
      if (llAnotherProfiles == null) {
        break missingId;
      }

      id = AppResources.ViewIds.profileLayout;
      ConstraintLayout profileLayout = (ConstraintLayout) AuthRecordMapper.findChildView(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvNotificationCount;
      TextView tvNotificationCount = (TextView) AuthRecordMapper.findChildView(rootView, id);
      if (tvNotificationCount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSelectedProfile;
      TextView tvSelectedProfile = (TextView) AuthRecordMapper.findChildView(rootView, id);
      if (tvSelectedProfile == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, otherwise this cast throws ClassCastException
      // even after every child has been found.
      return new ItemDashboardSelectedProfileBinding((ConstraintLayout) rootView, divider, ivChevron,
          llAnotherProfiles, profileLayout, tvNotificationCount, tvSelectedProfile);
    }
    // Reached only through a break, so id names the missing view. The label and this local both
    // use the name missingId, which is legal because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
