/*
 * Binds the waiting room controls dialog layout: a WaitingRoomControlsDialogView root holding a
 * ConstraintLayout Carousel and three WaitingRoomEntryItemView children named incoming, primary
 * and secondary. The root is held privately for getRoot and publicly as dialogRootView, and both
 * are the same object. bind, which both inflate overloads reach, looks up the three entry views
 * and then the carousel. Only after all four are found does it cast the root and build the
 * binding. A missing child ends in a NullPointerException naming that child's id.
 */
package com.calvavex.shared.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Carousel;

import com.calvavex.clients.AppResources;
import com.calvavex.clients.AppResources.ViewIds;
import com.calvavex.shared.ui.session.ui.waitingroom.WaitingRoomControlsDialogView;
import com.calvavex.shared.ui.session.ui.waitingroom.WaitingRoomEntryItemView;

import f3.a_2;

public final class ViewWaitingRoomControlsDialogBinding implements a_2 {
  @NonNull
  private final WaitingRoomControlsDialogView rootView;

  /**
   * The three entry views are separate children with distinct ids but the same type; bind checks
   * each one on its own, so any one missing aborts the whole binding.
   */
  @NonNull
  public final WaitingRoomEntryItemView carouselIncomingEntryView;

  @NonNull
  public final WaitingRoomEntryItemView carouselPrimaryEntryView;

  @NonNull
  public final WaitingRoomEntryItemView carouselSecondaryEntryView;

  @NonNull
  public final Carousel carouselView;

  /**
   * Alias of rootView, assigned from the same cast root in bind.
   */
  @NonNull
  public final WaitingRoomControlsDialogView dialogRootView;

  private ViewWaitingRoomControlsDialogBinding(
      @NonNull WaitingRoomControlsDialogView rootView,
      @NonNull WaitingRoomEntryItemView carouselIncomingEntryView,
      @NonNull WaitingRoomEntryItemView carouselPrimaryEntryView,
      @NonNull WaitingRoomEntryItemView carouselSecondaryEntryView, @NonNull Carousel carouselView,
      @NonNull WaitingRoomControlsDialogView dialogRootView) {
    this.rootView = rootView;
    this.carouselIncomingEntryView = carouselIncomingEntryView;
    this.carouselPrimaryEntryView = carouselPrimaryEntryView;
    this.carouselSecondaryEntryView = carouselSecondaryEntryView;
    this.carouselView = carouselView;
    this.dialogRootView = dialogRootView;
  }

  @Override
  @NonNull
  public WaitingRoomControlsDialogView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaitingRoomControlsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaitingRoomControlsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attachToParent is true, so bind always receives
    // the dialog view itself rather than the parent; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.view_waiting_room_controls_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaitingRoomControlsDialogBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The entry views are checked before the carousel; if both the carousel and the secondary
    // entry view are absent, the error names carousel_secondary_entry_view.
    missingId: {
      id = ViewIds.carousel_incoming_entry_view;
      WaitingRoomEntryItemView carouselIncomingEntryView =
          (WaitingRoomEntryItemView) e_2.C(rootView, id);
      if (carouselIncomingEntryView == null) {
        break missingId;
      }

      id = ViewIds.carousel_primary_entry_view;
      WaitingRoomEntryItemView carouselPrimaryEntryView =
          (WaitingRoomEntryItemView) e_2.C(rootView, id);
      if (carouselPrimaryEntryView == null) {
        break missingId;
      }

      id = ViewIds.carousel_secondary_entry_view;
      WaitingRoomEntryItemView carouselSecondaryEntryView =
          (WaitingRoomEntryItemView) e_2.C(rootView, id);
      if (carouselSecondaryEntryView == null) {
        break missingId;
      }

      id = ViewIds.carousel_view;
      Carousel carouselView = (Carousel) e_2.C(rootView, id);
      if (carouselView == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a wrong root type surfaces as
      // ClassCastException, and only once all four children exist.
      WaitingRoomControlsDialogView dialogRootView = (WaitingRoomControlsDialogView) rootView;

      return new ViewWaitingRoomControlsDialogBinding((WaitingRoomControlsDialogView) rootView,
          carouselIncomingEntryView, carouselPrimaryEntryView, carouselSecondaryEntryView,
          carouselView, dialogRootView);
    }
    // getResourceName expands the failing id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
