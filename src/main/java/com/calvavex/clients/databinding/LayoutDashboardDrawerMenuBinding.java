/*
 * Holds typed references to the five DashboardMenuItemView rows of the
 * layout_dashboard_drawer_menu layout under a LinearLayout root. Inflation goes through inflate,
 * which delegates to bind. bind checks the rows in a fixed order (help, legal info, notifications,
 * payment methods, security) and stops at the first one it cannot find. A binding that bind
 * returns has every row field non-null.
 */
package com.calvavex.clients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.clients.AppResources;
import com.calvavex.clients.module.dashboard.ui.view.DashboardMenuItemView;

public final class LayoutDashboardDrawerMenuBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final DashboardMenuItemView itemHelp;

  public final DashboardMenuItemView itemLegalInfo;

  public final DashboardMenuItemView itemNotifications;

  public final DashboardMenuItemView itemPaymentMethods;

  public final DashboardMenuItemView itemSecurity;

  private LayoutDashboardDrawerMenuBinding(LinearLayout rootView,
      DashboardMenuItemView itemHelp, DashboardMenuItemView itemLegalInfo,
      DashboardMenuItemView itemNotifications,
      DashboardMenuItemView itemPaymentMethods,
      DashboardMenuItemView itemSecurity) {
    this.rootView = rootView;
    this.itemHelp = itemHelp;
    this.itemLegalInfo = itemLegalInfo;
    this.itemNotifications = itemNotifications;
    this.itemPaymentMethods = itemPaymentMethods;
    this.itemSecurity = itemSecurity;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutDashboardDrawerMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDashboardDrawerMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so inflation never adds the view itself and parent only shapes
    // layout parameters. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(AppResources.layout.layout_dashboard_drawer_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDashboardDrawerMenuBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Each id assignment comes before its lookup. So when a break leaves this block, id identifies
    // the row that was missing.
    missingId: {
      id = AppResources.ViewIds.itemHelp;
      DashboardMenuItemView itemHelp = ViewBindings.findChildViewById(rootView, id);
      if (itemHelp == null) {
        break missingId;
      }

      id = AppResources.ViewIds.itemLegalInfo;
      DashboardMenuItemView itemLegalInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemLegalInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.itemNotifications;
      DashboardMenuItemView itemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (itemNotifications == null) {
        break missingId;
      }

      id = AppResources.ViewIds.itemPaymentMethods;
      DashboardMenuItemView itemPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentMethods == null) {
        break missingId;
      }

      id = AppResources.ViewIds.itemSecurity;
      DashboardMenuItemView itemSecurity = ViewBindings.findChildViewById(rootView, id);
      if (itemSecurity == null) {
        break missingId;
      }

      // The cast happens only after all five rows are found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new LayoutDashboardDrawerMenuBinding((LinearLayout) rootView, itemHelp, itemLegalInfo,
          itemNotifications, itemPaymentMethods, itemSecurity);
    }
    // Suppose help and legal info are present but notifications is absent. The exception then
    // names the itemNotifications resource, and the later rows are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
