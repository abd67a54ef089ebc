/*
 * Holds typed references to the views of the appointment-request location item: the root
 * LinearLayout and two CheckedTextView children. Both inflate overloads end in bind, and a view
 * that is already inflated can be passed to bind directly. bind looks up each child by id in a
 * fixed order and builds the object only when every lookup returns a view. If a lookup returns
 * null, it throws with the resource name of that id.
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

public final class ItemAppointmentRequestLocationBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind sets it to the root itself, so it is the same LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CheckedTextView tvLocationAddress;

  @NonNull
  public final CheckedTextView tvLocationTitle;

  private ItemAppointmentRequestLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull CheckedTextView tvLocationAddress,
      @NonNull CheckedTextView tvLocationTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvLocationAddress = tvLocationAddress;
    this.tvLocationTitle = tvLocationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppointmentRequestLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the view gets no layout params from a parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointmentRequestLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attachToParent is true, so the returned view is the item
    // root and not the parent. addView below does the attaching, which throws NullPointerException
    // if attachToParent is true but parent is null.
    View root = inflater.inflate(AppResources.layout.item_appointment_request_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointmentRequestLocationBinding bind(@NonNull View rootView) {
    // Breaks to the error below with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any child
      // lookup.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = AppResources.ViewIds.tvLocationAddress;
      CheckedTextView tvLocationAddress =
          (CheckedTextView) AuthRecordMapper.findChildViewById(rootView, id);
      // Order matters for the error: if both children are absent, the message names
      // tvLocationAddress, because that lookup runs first.
      if (tvLocationAddress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvLocationTitle;
      CheckedTextView tvLocationTitle =
          (CheckedTextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      return new ItemAppointmentRequestLocationBinding((LinearLayout) rootView, rootLayout,
          tvLocationAddress, tvLocationTitle);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
