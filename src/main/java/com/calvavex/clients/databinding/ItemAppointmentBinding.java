/*
 * Binds one appointment list item: an icon, texts for clinician, date and location, and a
 * confirmation status view. bind treats the top view itself as the background field rather than
 * looking it up, then resolves the five children by id. Creation goes through either inflate
 * overload or bind directly. A missing child ends in a NullPointerException naming its id.
 */
package com.calvavex.clients.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.R;
import com.calvavex.clients.utils.appointment.view.AppointmentConfirmationStatusView;

import f3.a_2;

public final class ItemAppointmentBinding implements a_2 {
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appointmentBackground;

  @NonNull
  public final AppCompatImageView ivAppointmentIcon;

  @NonNull
  public final AppCompatTextView tvAppointmentClinician;

  @NonNull
  public final AppCompatTextView tvAppointmentDate;

  @NonNull
  public final AppCompatTextView tvAppointmentLocationAddress;

  @NonNull
  public final AppointmentConfirmationStatusView tvAppointmentStatus;

  private ItemAppointmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appointmentBackground,
      @NonNull AppCompatImageView ivAppointmentIcon,
      @NonNull AppCompatTextView tvAppointmentClinician,
      @NonNull AppCompatTextView tvAppointmentDate,
      @NonNull AppCompatTextView tvAppointmentLocationAddress,
      @NonNull AppointmentConfirmationStatusView tvAppointmentStatus) {
    this.rootView = rootView;
    this.appointmentBackground = appointmentBackground;
    this.ivAppointmentIcon = ivAppointmentIcon;
    this.tvAppointmentClinician = tvAppointmentClinician;
    this.tvAppointmentDate = tvAppointmentDate;
    this.tvAppointmentLocationAddress = tvAppointmentLocationAddress;
    this.tvAppointmentStatus = tvAppointmentStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the view is added to it separately when
    // attachToParent is true.
    View root = inflater.inflate(com.calvavex.clients.R.layout.item_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path.
    missingId: {
      // Taking the top view directly means this field cannot be missing. It throws
      // ClassCastException instead if the root is not a ConstraintLayout.
      ConstraintLayout appointmentBackground = (ConstraintLayout) rootView;

      id = R.id.ivAppointmentIcon;
      AppCompatImageView ivAppointmentIcon = (AppCompatImageView) e_2.C(rootView, id);
      if (ivAppointmentIcon == null) {
        break missingId;
      }

      id = R.id.tvAppointmentClinician;
      AppCompatTextView tvAppointmentClinician = (AppCompatTextView) e_2.C(rootView, id);
      if (tvAppointmentClinician == null) {
        break missingId;
      }

      id = R.id.tvAppointmentDate;
      AppCompatTextView tvAppointmentDate = (AppCompatTextView) e_2.C(rootView, id);
      if (tvAppointmentDate == null) {
        break missingId;
      }

      id = R.id.tvAppointmentLocationAddress;
      AppCompatTextView tvAppointmentLocationAddress = (AppCompatTextView) e_2.C(rootView, id);
      if (tvAppointmentLocationAddress == null) {
        break missingId;
      }

      // The status view is a custom type from the app's utils package. The cast fails if the
      // layout puts a different view class under this id.
      id = R.id.tvAppointmentStatus;
      AppointmentConfirmationStatusView tvAppointmentStatus =
          (AppointmentConfirmationStatusView) e_2.C(rootView, id);
      if (tvAppointmentStatus == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the background, so both fields
      // point to one view.
      return new ItemAppointmentBinding((ConstraintLayout) rootView, appointmentBackground,
          ivAppointmentIcon, tvAppointmentClinician, tvAppointmentDate,
          tvAppointmentLocationAddress, tvAppointmentStatus);
    }
    // Only reached after a break. id then names the lookup that returned null, for example
    // tvAppointmentDate if the date text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
