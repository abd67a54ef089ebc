/*
 * Binds the grid pager layout, whose FrameLayout root holds a TabLayout exposed as dotsIndicator,
 * a ViewPager2 and two ImageView buttons for next and previous. Both inflate overloads lead into
 * bind, which resolves the four children by id in a fixed order. bind constructs the binding only
 * when every child is found. The first absent child stops the lookups and becomes a
 * NullPointerException carrying that child's resource name.
 */
package com.calvavex.shared.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calvavex.shared.AppResources;
import com.calvavex.shared.AppResources.ViewIds;

import f3.a_2;

public final class ViewGridPagerBinding implements a_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout dotsIndicator;

  @NonNull
  public final ViewPager2 gridPager;

  @NonNull
  public final ImageView gridPagerNextButton;

  @NonNull
  public final ImageView gridPagerPreviousButton;

  private ViewGridPagerBinding(@NonNull FrameLayout rootView, @NonNull TabLayout dotsIndicator,
      @NonNull ViewPager2 gridPager, @NonNull ImageView gridPagerNextButton,
      @NonNull ImageView gridPagerPreviousButton) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.gridPager = gridPager;
    this.gridPagerNextButton = gridPagerNextButton;
    this.gridPagerPreviousButton = gridPagerPreviousButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGridPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and added by hand only when attachToParent is true, so the
   * returned binding always wraps the layout's root and never the parent.
   */
  @NonNull
  public static ViewGridPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.view_grid_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGridPagerBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and that order decides the report: if both grid_pager and
    // grid_pager_next_button are absent, only grid_pager is named, because its check breaks out
    // first.
    missingId: {
      id = ViewIds.dots_indicator;
      TabLayout dotsIndicator = (TabLayout) e_2.C(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = ViewIds.grid_pager;
      ViewPager2 gridPager = (ViewPager2) e_2.C(rootView, id);
      if (gridPager == null) {
        break missingId;
      }

      id = ViewIds.grid_pager_next_button;
      ImageView gridPagerNextButton = (ImageView) e_2.C(rootView, id);
      if (gridPagerNextButton == null) {
        break missingId;
      }

      id = ViewIds.grid_pager_previous_button;
      ImageView gridPagerPreviousButton = (ImageView) e_2.C(rootView, id);
      if (gridPagerPreviousButton == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here, after all four lookups have passed.
      return new ViewGridPagerBinding((FrameLayout) rootView, dotsIndicator, gridPager,
          gridPagerNextButton, gridPagerPreviousButton);
    }
    // getResourceName expands the failing id into its full package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
