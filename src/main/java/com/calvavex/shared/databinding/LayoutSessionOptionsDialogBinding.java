/*
 * Binds the session options dialog, a FrameLayout holding text options for call settings, camera
 * flip and self-preview, participant name, pin and waiting-room controls, a participants header, a
 * RecyclerView list and two LinearLayout containers. Every one of the ten children is required.
 * bind checks them in field order and fails with the resource name of the first one that yields
 * null. Both inflate methods finish by calling bind on the freshly inflated root.
 */
package com.calvavex.shared.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvavex.clients.AppResources;

import f3.a_2;

public final class LayoutSessionOptionsDialogBinding implements a_2 {
  private final FrameLayout rootView;

  public final TextView callSettings;

  public final TextView flipCamera;

  public final TextView hideSelfPreview;

  public final TextView optionSheetParticipantName;

  public final TextView optionSheetParticipantPinControl;

  public final TextView optionSheetParticipantWaitingRoomControl;

  /**
   * This is one of two LinearLayout containers found by id inside the FrameLayout root. It is a
   * child, not the view that getRoot() returns.
   */
  public final LinearLayout optionsDialogRoot;

  public final TextView participantsHeader;

  /**
   * Only the view reference is stored: this binding sets no adapter or layout manager.
   */
  public final RecyclerView participantsList;

  /**
   * This is the second LinearLayout container, looked up last. A missing view here is the final
   * possible cause of the missing-view exception.
   */
  public final LinearLayout singleParticipantOptionsRoot;

  private LayoutSessionOptionsDialogBinding(FrameLayout rootView,
                                           TextView callSettings, TextView flipCamera,
                                           TextView hideSelfPreview,
                                           TextView optionSheetParticipantName,
                                           TextView optionSheetParticipantPinControl,
                                           TextView optionSheetParticipantWaitingRoomControl,
                                           LinearLayout optionsDialogRoot,
                                           TextView participantsHeader,
                                           RecyclerView participantsList,
                                           LinearLayout singleParticipantOptionsRoot) {
    this.rootView = rootView;
    this.callSettings = callSettings;
    this.flipCamera = flipCamera;
    this.hideSelfPreview = hideSelfPreview;
    this.optionSheetParticipantName = optionSheetParticipantName;
    this.optionSheetParticipantPinControl = optionSheetParticipantPinControl;
    this.optionSheetParticipantWaitingRoomControl = optionSheetParticipantWaitingRoomControl;
    this.optionsDialogRoot = optionsDialogRoot;
    this.participantsHeader = participantsHeader;
    this.participantsList = participantsList;
    this.singleParticipantOptionsRoot = singleParticipantOptionsRoot;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutSessionOptionsDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false keeps the returned view as the FrameLayout root instead of
   * parent. The separate addView then attaches it only on request, and a null parent with
   * attachToParent true throws.
   */
  public static LayoutSessionOptionsDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_session_options_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind resolves all ten children before constructing anything. A missing or wrongly typed child
   * aborts with an exception, so callers never see a partly filled binding.
   */
  public static LayoutSessionOptionsDialogBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.call_settings;
      TextView callSettings = (TextView) e_2.C(rootView, id);
      if (callSettings == null) {
        break missingId;
      }

      id = AppResources.ViewIds.flip_camera;
      TextView flipCamera = (TextView) e_2.C(rootView, id);
      if (flipCamera == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hide_self_preview;
      TextView hideSelfPreview = (TextView) e_2.C(rootView, id);
      if (hideSelfPreview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.option_sheet_participant_name;
      TextView optionSheetParticipantName = (TextView) e_2.C(rootView, id);
      if (optionSheetParticipantName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.option_sheet_participant_pin_control;
      TextView optionSheetParticipantPinControl = (TextView) e_2.C(rootView, id);
      if (optionSheetParticipantPinControl == null) {
        break missingId;
      }

      id = AppResources.ViewIds.option_sheet_participant_waiting_room_control;
      TextView optionSheetParticipantWaitingRoomControl = (TextView) e_2.C(rootView, id);
      if (optionSheetParticipantWaitingRoomControl == null) {
        break missingId;
      }

      id = AppResources.ViewIds.options_dialog_root;
      LinearLayout optionsDialogRoot = (LinearLayout) e_2.C(rootView, id);
      if (optionsDialogRoot == null) {
        break missingId;
      }

      id = AppResources.ViewIds.participants_header;
      TextView participantsHeader = (TextView) e_2.C(rootView, id);
      if (participantsHeader == null) {
        break missingId;
      }

      // A missing list stops the walk here even though the header before it was found. The
      // single-participant root after it is then never looked up.
      id = AppResources.ViewIds.participants_list;
      RecyclerView participantsList = (RecyclerView) e_2.C(rootView, id);
      if (participantsList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.single_participant_options_root;
      LinearLayout singleParticipantOptionsRoot = (LinearLayout) e_2.C(rootView, id);
      if (singleParticipantOptionsRoot == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Otherwise this cast throws ClassCastException after all
      // ten lookups have succeeded.
      return new LayoutSessionOptionsDialogBinding((FrameLayout) rootView, callSettings, flipCamera,
          hideSelfPreview, optionSheetParticipantName, optionSheetParticipantPinControl,
          optionSheetParticipantWaitingRoomControl, optionsDialogRoot, participantsHeader,
          participantsList, singleParticipantOptionsRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
