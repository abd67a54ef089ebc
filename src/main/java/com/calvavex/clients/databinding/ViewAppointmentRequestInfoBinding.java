/*
 * Holds typed references to the ten views of the view_appointment_request_info layout: a location
 * icon, a Space and eight text views under a LinearLayout root. The inflate overloads build the
 * view tree and pass it to bind, which looks up every child in field order and throws at the first
 * one it cannot find. Callers get either a binding with all ten fields set or an exception; a
 * partly filled binding is never built.
 */
package com.calvavex.clients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.clients.AppResources;

public final class ViewAppointmentRequestInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivLocationIcon;

  /**
   * The Space is bound like the other views. Removing it from the layout makes bind fail just as a
   * missing text view would.
   */
  public final Space sLocation;

  public final TextView tvClinicianName;

  public final TextView tvDate;

  public final TextView tvOfficeAddress;

  public final TextView tvOfficeName;

  public final TextView tvServiceLength;

  public final TextView tvServiceName;

  public final TextView tvTime;

  public final TextView tvYourRequest;

  private ViewAppointmentRequestInfoBinding(LinearLayout rootView,
      ImageView ivLocationIcon, Space sLocation,
      TextView tvClinicianName, TextView tvDate,
      TextView tvOfficeAddress, TextView tvOfficeName,
      TextView tvServiceLength, TextView tvServiceName, TextView tvTime,
      TextView tvYourRequest) {
    this.rootView = rootView;
    this.ivLocationIcon = ivLocationIcon;
    this.sLocation = sLocation;
    this.tvClinicianName = tvClinicianName;
    this.tvDate = tvDate;
    this.tvOfficeAddress = tvOfficeAddress;
    this.tvOfficeName = tvOfficeName;
    this.tvServiceLength = tvServiceLength;
    this.tvServiceName = tvServiceName;
    this.tvTime = tvTime;
    this.tvYourRequest = tvYourRequest;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewAppointmentRequestInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewAppointmentRequestInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own, so parent, if any, only gives layout parameters. parent
    // must be non-null when attachToParent is true so addView can run.
    View root = inflater.inflate(AppResources.layout.view_appointment_request_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewAppointmentRequestInfoBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // id is overwritten before each lookup. After a break it holds the failed view's id, never
    // that of an earlier view that resolved.
    missingId: {
      id = AppResources.ViewIds.ivLocationIcon;
      ImageView ivLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sLocation;
      Space sLocation = ViewBindings.findChildViewById(rootView, id);
      if (sLocation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvClinicianName;
      TextView tvClinicianName = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicianName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvOfficeAddress;
      TextView tvOfficeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficeAddress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvOfficeName;
      TextView tvOfficeName = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficeName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvServiceLength;
      TextView tvServiceLength = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceLength == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvServiceName;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvYourRequest;
      TextView tvYourRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvYourRequest == null) {
        break missingId;
      }

      // The root cast comes after every lookup. A missing child is therefore reported before a
      // root that is not a LinearLayout can raise ClassCastException.
      return new ViewAppointmentRequestInfoBinding((LinearLayout) rootView, ivLocationIcon, sLocation,
          tvClinicianName, tvDate, tvOfficeAddress, tvOfficeName, tvServiceLength, tvServiceName,
          tvTime, tvYourRequest);
    }
    // Suppose the first five views resolve but tvOfficeName does not. The block exits there,
    // tvServiceLength through tvYourRequest are never searched, and the message carries
    // tvOfficeName's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
