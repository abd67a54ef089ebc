/*
 * Binds a day-header item in appointment requests: a LinearLayout holding a day label and a
 * scheduling time-zone label. inflate builds the layout and calls bind. bind resolves both text
 * views by id and either returns the holder or throws a NullPointerException naming the missing
 * id.
 */
package com.calvavex.clients.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvavex.clients.R;

import f3.a_2;

public final class ItemAppointmentRequestDateDayBinding implements a_2 {
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvSchedulingTimeZone;

  private ItemAppointmentRequestDateDayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDay, @NonNull TextView tvSchedulingTimeZone) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.tvSchedulingTimeZone = tvSchedulingTimeZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppointmentRequestDateDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointmentRequestDateDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; attaching is handled by the check that
    // follows.
    View root = inflater.inflate(R.layout.item_appointment_request_date_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointmentRequestDateDayBinding bind(@NonNull View rootView) {
    int id;
    // tvDay is checked before tvSchedulingTimeZone, so when both are absent only tvDay is
    // reported.
    missingId: {
      id = R.id.tvDay;
      TextView tvDay = (TextView) e_2.C(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvSchedulingTimeZone;
      TextView tvSchedulingTimeZone = (TextView) e_2.C(rootView, id);
      if (tvSchedulingTimeZone == null) {
        break missingId;
      }

      // The top view must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemAppointmentRequestDateDayBinding((LinearLayout) rootView, tvDay,
          tvSchedulingTimeZone);
    }
    // id holds the failed lookup's id, which getResourceName turns into a readable name such as
    // "com.calvavex.clients:id/tvDay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
