/*
 * Binds a clinician list item whose layout is a single CheckedTextView. That one view serves as
 * both the root and the clinician-name field. bind performs no child lookups, so the only ways it
 * can fail are a null argument or a root of another type.
 */
package com.calvavex.clients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvavex.clients.R;

import f3.a_2;

public final class ItemAppointmentRequestClinicianBinding implements a_2 {
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView tvClinicianName;

  private ItemAppointmentRequestClinicianBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView tvClinicianName) {
    this.rootView = rootView;
    this.tvClinicianName = tvClinicianName;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppointmentRequestClinicianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointmentRequestClinicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added to it afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_appointment_request_clinician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointmentRequestClinicianBinding bind(@NonNull View rootView) {
    // With no lookups to report on, a null argument is rejected here with a NullPointerException
    // whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the name field, so getRoot and tvClinicianName return the same
    // object. A root that is not a CheckedTextView throws ClassCastException.
    CheckedTextView tvClinicianName = (CheckedTextView) rootView;

    return new ItemAppointmentRequestClinicianBinding((CheckedTextView) rootView, tvClinicianName
        );
  }
}
