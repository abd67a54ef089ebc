/*
 * Holds a date-step layout made of a single RecyclerView root. bind casts it once and exposes it
 * both as the root and as rvInfo, without searching for children.
 */
package com.calvavex.clients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvavex.clients.AppResources;

import binding.ViewBinding;

public final class FragmentAppointmentRequestDateBinding implements ViewBinding {
  private final RecyclerView rootView;

  public final RecyclerView rvInfo;

  private FragmentAppointmentRequestDateBinding(RecyclerView rootView,
      RecyclerView rvInfo) {
    this.rootView = rootView;
    this.rvInfo = rvInfo;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static FragmentAppointmentRequestDateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAppointmentRequestDateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_appointment_request_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAppointmentRequestDateBinding bind(View rootView) {
    // Null is rejected by hand because nothing else here would notice a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast is the only type check. It throws ClassCastException for a non-RecyclerView root,
    // and both fields then share one instance.
    RecyclerView rvInfo = (RecyclerView) rootView;

    return new FragmentAppointmentRequestDateBinding((RecyclerView) rootView, rvInfo);
  }
}
