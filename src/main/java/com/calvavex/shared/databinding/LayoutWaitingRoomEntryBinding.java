/*
 * Binds one waiting-room entry card, a MaterialCardView with a message line and admit, decline and
 * hide buttons. The inflate methods inflate the card and hand it to bind. bind checks the four ids
 * in order and throws a NullPointerException carrying the resource name of the first one whose
 * lookup yields null.
 */
package com.calvavex.shared.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.calvavex.clients.AppResources;

import f3.a_2;

public final class LayoutWaitingRoomEntryBinding implements a_2 {
  private final MaterialCardView rootView;

  public final TextView waitingEntryAdmitButton;

  public final TextView waitingEntryDeclineButton;

  public final TextView waitingEntryHideButton;

  public final TextView waitingEntryMessage;

  private LayoutWaitingRoomEntryBinding(MaterialCardView rootView,
      TextView waitingEntryAdmitButton, TextView waitingEntryDeclineButton,
      TextView waitingEntryHideButton, TextView waitingEntryMessage) {
    this.rootView = rootView;
    this.waitingEntryAdmitButton = waitingEntryAdmitButton;
    this.waitingEntryDeclineButton = waitingEntryDeclineButton;
    this.waitingEntryHideButton = waitingEntryHideButton;
    this.waitingEntryMessage = waitingEntryMessage;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static LayoutWaitingRoomEntryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params from it while still returning the card
   * itself, because attach is false. The card is added to parent afterwards only if attachToParent
   * is true, and then parent must not be null.
   */
  public static LayoutWaitingRoomEntryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_waiting_room_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutWaitingRoomEntryBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.waiting_entry_admit_button;
      TextView waitingEntryAdmitButton = (TextView) e_2.C(rootView, id);
      if (waitingEntryAdmitButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.waiting_entry_decline_button;
      TextView waitingEntryDeclineButton = (TextView) e_2.C(rootView, id);
      if (waitingEntryDeclineButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.waiting_entry_hide_button;
      TextView waitingEntryHideButton = (TextView) e_2.C(rootView, id);
      if (waitingEntryHideButton == null) {
        break missingId;
      }

      // The message is checked last, so when it and a button are both missing, the error names the
      // button.
      id = AppResources.ViewIds.waiting_entry_message;
      TextView waitingEntryMessage = (TextView) e_2.C(rootView, id);
      if (waitingEntryMessage == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a MaterialCardView, even
      // when all four children were found.
      return new LayoutWaitingRoomEntryBinding((MaterialCardView) rootView,
          waitingEntryAdmitButton, waitingEntryDeclineButton, waitingEntryHideButton,
          waitingEntryMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
