/*
 * Holds typed references to the views of the activity_dashboard layout, whose root is a
 * DrawerLayout. inflate creates the layout and hands its root to bind. bind checks the required
 * ids in order and stops at the first that e_2.C returns null for, reporting it by resource name.
 * Three entries are bindings of included layouts rather than views, built from the container each
 * lookup returns. The drawerLayout field is not looked up at all; it is the root itself.
 */
package com.calvavex.clients.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.calvavex.clients.R;

import f3.a_2;

public final class ActivityDashboardBinding implements a_2 {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * A binding of an included layout, not a view; bind builds it from the view with id
   * app_bar_main_drawer.
   */
  @NonNull
  public final AppBarDashboardBinding appBarMainDrawer;

  /**
   * Same object as rootView, because bind casts the root instead of looking up an id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LayoutDashboardDrawerMenuBinding drawerMenu;

  @NonNull
  public final LayoutDashboardDrawerHeaderBinding headerBinding;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final AppCompatTextView tvLegalDisclaimer;

  @NonNull
  public final AppCompatTextView tvVersion;

  private ActivityDashboardBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarDashboardBinding appBarMainDrawer, @NonNull DrawerLayout drawerLayout,
      @NonNull LayoutDashboardDrawerMenuBinding drawerMenu,
      @NonNull LayoutDashboardDrawerHeaderBinding headerBinding,
      @NonNull MaterialButton logoutButton, @NonNull NavigationView navView,
      @NonNull AppCompatTextView tvLegalDisclaimer, @NonNull AppCompatTextView tvVersion) {
    this.rootView = rootView;
    this.appBarMainDrawer = appBarMainDrawer;
    this.drawerLayout = drawerLayout;
    this.drawerMenu = drawerMenu;
    this.headerBinding = headerBinding;
    this.logoutButton = logoutButton;
    this.navView = navView;
    this.tvLegalDisclaimer = tvLegalDisclaimer;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the code below; passing parent here only lets the inflater build
    // matching layout params for the root.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was absent.
    int id;
    missingId: {
      id = R.id.app_bar_main_drawer;
      View appBarMainDrawer = e_2.C(rootView, id);
      if (appBarMainDrawer == null) {
        break missingId;
      }
      AppBarDashboardBinding binding_appBarMainDrawer = AppBarDashboardBinding.bind(appBarMainDrawer);

      // No lookup happens here, so id still holds app_bar_main_drawer; a root that is not a
      // DrawerLayout fails here with ClassCastException, after the first lookup has already run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawerMenu;
      View drawerMenu = e_2.C(rootView, id);
      if (drawerMenu == null) {
        break missingId;
      }
      // The nested bindings are built in the same order as the checks, so later ids are not
      // checked until this one has been bound.
      LayoutDashboardDrawerMenuBinding binding_drawerMenu = LayoutDashboardDrawerMenuBinding.bind(drawerMenu);

      id = R.id.headerBinding;
      View headerBinding = e_2.C(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      LayoutDashboardDrawerHeaderBinding binding_headerBinding = LayoutDashboardDrawerHeaderBinding.bind(headerBinding);

      id = R.id.logoutButton;
      MaterialButton logoutButton = (MaterialButton) e_2.C(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = (NavigationView) e_2.C(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.tvLegalDisclaimer;
      AppCompatTextView tvLegalDisclaimer = (AppCompatTextView) e_2.C(rootView, id);
      if (tvLegalDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      AppCompatTextView tvVersion = (AppCompatTextView) e_2.C(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityDashboardBinding((DrawerLayout) rootView, binding_appBarMainDrawer,
          drawerLayout, binding_drawerMenu, binding_headerBinding, logoutButton, navView,
          tvLegalDisclaimer, tvVersion);
    }
    // For example, with no logoutButton in the layout, the message ends in ":id/logoutButton", in
    // the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
