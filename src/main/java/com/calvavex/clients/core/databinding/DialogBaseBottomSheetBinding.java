/*
 * Holds typed references to the views of the dialog_base_bottom_sheet layout. inflate inflates the
 * layout and hands the root to bind. bind looks up each required child by id through e_2.C and
 * builds the binding only when every lookup is non-null. The first null stops the search and
 * raises NullPointerException naming that id. The root FrameLayout is exposed both through getRoot
 * and as bottomSheetRoot.
 */
package com.calvavex.clients.core.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvavex.clients.core.R;

import f3.a_2;

public final class DialogBaseBottomSheetBinding implements a_2 {
  private final FrameLayout rootView;

  /**
   * This and the following view fields are non-null once built, since bind throws before
   * construction if any lookup returns null.
   */
  public final AppCompatButton bCancel;

  public final AppCompatButton bDone;

  public final LinearLayout bottomSheetLayout;

  public final FrameLayout bottomSheetRoot;

  public final LinearLayout buttonLayout;

  public final CoordinatorLayout coordinator;

  public final RecyclerView rvBottomSheetItems;

  public final AppCompatTextView tvBottomSheetTitle;

  private DialogBaseBottomSheetBinding(FrameLayout rootView,
      AppCompatButton bCancel, AppCompatButton bDone,
      LinearLayout bottomSheetLayout, FrameLayout bottomSheetRoot,
      LinearLayout buttonLayout, CoordinatorLayout coordinator,
      RecyclerView rvBottomSheetItems, AppCompatTextView tvBottomSheetTitle) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bDone = bDone;
    this.bottomSheetLayout = bottomSheetLayout;
    this.bottomSheetRoot = bottomSheetRoot;
    this.buttonLayout = buttonLayout;
    this.coordinator = coordinator;
    this.rvBottomSheetItems = rvBottomSheetItems;
    this.tvBottomSheetTitle = tvBottomSheetTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogBaseBottomSheetBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static DialogBaseBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does the attaching, so the inflated root, not the
    // parent, reaches bind. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_base_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBaseBottomSheetBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id that
    // failed, so the code after the block can name it. On success the method returns from inside
    // the block.
    missingId: {
      id = R.id.bCancel;
      AppCompatButton bCancel = (AppCompatButton) e_2.C(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.bDone;
      AppCompatButton bDone = (AppCompatButton) e_2.C(rootView, id);
      if (bDone == null) {
        break missingId;
      }

      id = R.id.bottomSheetLayout;
      LinearLayout bottomSheetLayout = (LinearLayout) e_2.C(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes this field, and a root that is not a FrameLayout
      // throws ClassCastException.
      FrameLayout bottomSheetRoot = (FrameLayout) rootView;

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = (LinearLayout) e_2.C(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = (CoordinatorLayout) e_2.C(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.rvBottomSheetItems;
      RecyclerView rvBottomSheetItems = (RecyclerView) e_2.C(rootView, id);
      if (rvBottomSheetItems == null) {
        break missingId;
      }

      id = R.id.tvBottomSheetTitle;
      AppCompatTextView tvBottomSheetTitle = (AppCompatTextView) e_2.C(rootView, id);
      if (tvBottomSheetTitle == null) {
        break missingId;
      }

      return new DialogBaseBottomSheetBinding((FrameLayout) rootView, bCancel, bDone,
          bottomSheetLayout, bottomSheetRoot, buttonLayout, coordinator, rvBottomSheetItems,
          tvBottomSheetTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
