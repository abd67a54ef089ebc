/*
 * Binds one selectable time slot in appointment requests: a LinearLayout with a phone icon and a
 * checkable time label. bind finds the icon by id, takes the top view itself as rootLayout, and
 * then finds the time label. A failed lookup ends in a NullPointerException naming the missing id.
 */
package com.calvavex.clients.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvavex.clients.R;

import f3.a_2;

public final class ItemAppointmentRequestDateTimeBinding implements a_2 {
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CheckedTextView tvTime;

  private ItemAppointmentRequestDateTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPhone, @NonNull LinearLayout rootLayout,
      @NonNull CheckedTextView tvTime) {
    this.rootView = rootView;
    this.ivPhone = ivPhone;
    this.rootLayout = rootLayout;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppointmentRequestDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointmentRequestDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_appointment_request_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointmentRequestDateTimeBinding bind(@NonNull View rootView) {
    int id;
    // Only ivPhone and tvTime can trigger the error path, because rootLayout is not looked up.
    missingId: {
      id = R.id.ivPhone;
      ImageView ivPhone = (ImageView) e_2.C(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      // rootLayout is the top view itself, so it is the same object getRoot returns.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvTime;
      CheckedTextView tvTime = (CheckedTextView) e_2.C(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast twice for two fields that end up sharing one LinearLayout.
      return new ItemAppointmentRequestDateTimeBinding((LinearLayout) rootView, ivPhone, rootLayout,
          tvTime);
    }
    // The message names whichever of ivPhone or tvTime was reached first with a null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
