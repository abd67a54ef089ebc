/*
 * Binds a layout whose root is itself a RecyclerView, so there are no child lookups. The root is
 * cast and stored twice, once as the root and once as rvInfo.
 */
package com.calvavex.clients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvavex.clients.AppResources;

import binding.ViewBinding;

public final class FragmentAppointmentRequestChildBinding implements ViewBinding {
  private final RecyclerView rootView;

  public final RecyclerView rvInfo;

  private FragmentAppointmentRequestChildBinding(RecyclerView rootView,
      RecyclerView rvInfo) {
    this.rootView = rootView;
    this.rvInfo = rvInfo;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static FragmentAppointmentRequestChildBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAppointmentRequestChildBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_appointment_request_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAppointmentRequestChildBinding bind(View rootView) {
    // An explicit null check is needed because no ID lookup runs here to catch a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvInfo and getRoot return the same object, and a root of any other type throws
    // ClassCastException here.
    RecyclerView rvInfo = (RecyclerView) rootView;

    return new FragmentAppointmentRequestChildBinding((RecyclerView) rootView, rvInfo);
  }
}
