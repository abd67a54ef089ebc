/*
 * Holds typed references to the views of the appointment-request service item: the root
 * LinearLayout, plus CheckedTextViews for the service length and title. The inflate overloads
 * create the layout and pass its root to bind. bind resolves each child by id, length first and
 * then title. A null lookup jumps to one shared error path, which names the missing resource
 * instead of returning a partial object.
 */
package com.calvavex.clients.databinding;

import R.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvavex.clients.AppResources;

import f3.a_2;

public final class ItemAppointmentRequestServiceBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind reuses the cast root for this field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CheckedTextView tvServiceLength;

  @NonNull
  public final CheckedTextView tvServiceTitle;

  private ItemAppointmentRequestServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull CheckedTextView tvServiceLength,
      @NonNull CheckedTextView tvServiceTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvServiceLength = tvServiceLength;
    this.tvServiceTitle = tvServiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppointmentRequestServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointmentRequestServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that the inflated item root, not the parent, goes to bind. addView
    // then attaches it on request and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_appointment_request_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointmentRequestServiceBinding bind(@NonNull View rootView) {
    // Breaks to the error below with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // rather than the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = AppResources.ViewIds.tvServiceLength;
      CheckedTextView tvServiceLength =
          (CheckedTextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (tvServiceLength == null) {
        // Leaving here with id set to tvServiceLength means the title lookup never runs, so the
        // message can name only the first absent view.
        break missingId;
      }

      id = AppResources.ViewIds.tvServiceTitle;
      CheckedTextView tvServiceTitle =
          (CheckedTextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      return new ItemAppointmentRequestServiceBinding((LinearLayout) rootView, rootLayout,
          tvServiceLength, tvServiceTitle);
    }
    // id is the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
