/*
 * Binds a dashboard app-bar layout whose CoordinatorLayout root holds one required
 * FragmentContainerView. inflate loads the layout and hands the root to bind, which looks up that
 * container and throws a NullPointerException naming its resource if it is absent.
 */
package com.calvavex.clients.databinding;

import viewutil.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.calvavex.clients.AppResources;

import binding.ViewBinding;

public final class AppBarDashboardBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final FragmentContainerView navHostFragmentContentMainDrawer;

  private AppBarDashboardBinding(CoordinatorLayout rootView,
      FragmentContainerView navHostFragmentContentMainDrawer) {
    this.rootView = rootView;
    this.navHostFragmentContentMainDrawer = navHostFragmentContentMainDrawer;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static AppBarDashboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppBarDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so passing true with a
    // null parent makes addView throw.
    View root = inflater.inflate(AppResources.layout.app_bar_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppBarDashboardBinding bind(View rootView) {
    int id;
    missingId: {
      id = AppResources.id.nav_host_fragment_content_main_drawer;
      FragmentContainerView navHostFragmentContentMainDrawer = (FragmentContainerView) AuthRecordMapper.findChildViewById(rootView, id);
      if (navHostFragmentContentMainDrawer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // CoordinatorLayout.
      return new AppBarDashboardBinding((CoordinatorLayout) rootView,
          navHostFragmentContentMainDrawer);
    }
    // id still holds the only ID tried, so getResourceName yields its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
