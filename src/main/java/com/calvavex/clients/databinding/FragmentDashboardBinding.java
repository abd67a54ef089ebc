/*
 * Binds the dashboard screen: a ConstraintLayout root with an app bar, a toolbar, a
 * swipe-to-refresh layout, a RecyclerView and an included divider exposed as a
 * BottomDividerBinding. Both inflate paths end in bind, which checks five IDs in order. It
 * constructs the binding only once each has been found; otherwise it throws a NullPointerException
 * that names the first absent view.
 */
package com.calvavex.clients.databinding;

import viewutil.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.calvavex.clients.AppResources;

import binding.ViewBinding;

public final class FragmentDashboardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  public final BottomDividerBinding underline;

  private FragmentDashboardBinding(ConstraintLayout rootView,
      AppBarLayout appBarLayout, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, Toolbar toolbar,
      BottomDividerBinding underline) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.underline = underline;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentDashboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and, when requested, added to parent afterwards;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDashboardBinding bind(View rootView) {
    int id;
    // Order is appBarLayout, recyclerView, refreshLayout, toolbar, underline. If refreshLayout and
    // underline are both missing, the exception names refreshLayout, since the block is left at
    // the first null.
    missingId: {
      id = AppResources.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) AuthRecordMapper.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = AppResources.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) AuthRecordMapper.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) AuthRecordMapper.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      Toolbar toolbar = (Toolbar) AuthRecordMapper.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.underline;
      // The underline is looked up untyped and then wrapped by BottomDividerBinding.bind, which
      // only adds its own null check.
      View underline = AuthRecordMapper.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }
      BottomDividerBinding binding_underline = BottomDividerBinding.bind(underline);

      // The root cast throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout; views found inside it are passed through unchanged.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, appBarLayout, recyclerView,
          refreshLayout, toolbar, binding_underline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
