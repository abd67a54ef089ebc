/*
 * Binds the grid page layout, whose root is a GridPageView holding four video cells and three
 * guidelines. Each cell is first looked up as a plain view and then handed to
 * ViewVideoStreamBinding.bind, so every cell comes back as its own nested binding. Both inflate
 * methods reach bind. bind walks the ids one by one and stops with a NullPointerException naming
 * the first one that yields null. All seven looked-up ids are required.
 */
package com.calvavex.shared.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;

import com.calvavex.clients.AppResources;
import com.calvavex.shared.ui.session.ui.layoutmanager.grid.GridPageView;

import f3.a_2;

public final class LayoutGridPageBinding implements a_2 {
  private final GridPageView rootView;

  public final Guideline firstPairDividerGuide;

  public final ViewVideoStreamBinding firstPositionVideoCell;

  public final ViewVideoStreamBinding fourthPositionVideoCell;

  /**
   * This is the same object as the private root and getRoot(), kept as a named field for callers.
   */
  public final GridPageView pageRoot;

  public final Guideline primaryDividerGuide;

  public final Guideline secondPairDividerGuide;

  public final ViewVideoStreamBinding secondPositionVideoCell;

  public final ViewVideoStreamBinding thirdPositionVideoCell;

  private LayoutGridPageBinding(GridPageView rootView,
      Guideline firstPairDividerGuide,
      ViewVideoStreamBinding firstPositionVideoCell,
      ViewVideoStreamBinding fourthPositionVideoCell,
      GridPageView pageRoot,
      Guideline primaryDividerGuide,
      Guideline secondPairDividerGuide,
      ViewVideoStreamBinding secondPositionVideoCell,
      ViewVideoStreamBinding thirdPositionVideoCell) {
    this.rootView = rootView;
    this.firstPairDividerGuide = firstPairDividerGuide;
    this.firstPositionVideoCell = firstPositionVideoCell;
    this.fourthPositionVideoCell = fourthPositionVideoCell;
    this.pageRoot = pageRoot;
    this.primaryDividerGuide = primaryDividerGuide;
    this.secondPairDividerGuide = secondPairDividerGuide;
    this.secondPositionVideoCell = secondPositionVideoCell;
    this.thirdPositionVideoCell = thirdPositionVideoCell;
  }

  @Override
  public GridPageView getRoot() {
    return rootView;
  }

  public static LayoutGridPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but is told not to attach, so the returned view is the GridPageView
   * root itself, and bind can cast it. parent.addView runs only when attachToParent is true, and
   * then a null parent throws.
   */
  public static LayoutGridPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_grid_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutGridPageBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.first_pair_divider_guide;
      Guideline firstPairDividerGuide = (Guideline) e_2.C(rootView, id);
      if (firstPairDividerGuide == null) {
        break missingId;
      }

      id = AppResources.ViewIds.first_position_video_cell;
      // No cast is made here: the view is passed straight to ViewVideoStreamBinding.bind, and only
      // a null result ends the walk.
      View viewFirstPositionVideoCell = e_2.C(rootView, id);
      if (viewFirstPositionVideoCell == null) {
        break missingId;
      }
      ViewVideoStreamBinding firstPositionVideoCell = ViewVideoStreamBinding.bind(viewFirstPositionVideoCell);

      id = AppResources.ViewIds.fourth_position_video_cell;
      View viewFourthPositionVideoCell = e_2.C(rootView, id);
      if (viewFourthPositionVideoCell == null) {
        break missingId;
      }
      ViewVideoStreamBinding fourthPositionVideoCell = ViewVideoStreamBinding.bind(viewFourthPositionVideoCell);

      // The page root needs no lookup because it is rootView itself. This cast throws
      // ClassCastException if the layout root is not a GridPageView, before the remaining ids are
      // checked.
      GridPageView pageRoot = (GridPageView) rootView;

      id = AppResources.ViewIds.primary_divider_guide;
      Guideline primaryDividerGuide = (Guideline) e_2.C(rootView, id);
      if (primaryDividerGuide == null) {
        break missingId;
      }

      id = AppResources.ViewIds.second_pair_divider_guide;
      Guideline secondPairDividerGuide = (Guideline) e_2.C(rootView, id);
      if (secondPairDividerGuide == null) {
        break missingId;
      }

      id = AppResources.ViewIds.second_position_video_cell;
      View viewSecondPositionVideoCell = e_2.C(rootView, id);
      if (viewSecondPositionVideoCell == null) {
        break missingId;
      }
      ViewVideoStreamBinding secondPositionVideoCell = ViewVideoStreamBinding.bind(viewSecondPositionVideoCell);

      id = AppResources.ViewIds.third_position_video_cell;
      View viewThirdPositionVideoCell = e_2.C(rootView, id);
      if (viewThirdPositionVideoCell == null) {
        break missingId;
      }
      ViewVideoStreamBinding thirdPositionVideoCell = ViewVideoStreamBinding.bind(viewThirdPositionVideoCell);

      // rootView is cast a second time for the root field, so pageRoot and getRoot() refer to one
      // object. For example, when all seven lookups are non-null, the binding holds four nested
      // cell bindings and three guidelines.
      return new LayoutGridPageBinding((GridPageView) rootView, firstPairDividerGuide,
          firstPositionVideoCell, fourthPositionVideoCell, pageRoot, primaryDividerGuide,
          secondPairDividerGuide, secondPositionVideoCell, thirdPositionVideoCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
