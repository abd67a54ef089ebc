/*
 * Binds the view_appointment_request_progress layout, whose LinearLayout root is the only view
 * exposed. inflate creates the view and calls bind, which null-checks it and casts it to
 * LinearLayout.
 */
package com.calvavex.clients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.calvavex.clients.AppResources;

public final class ViewAppointmentRequestProgressBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, cast once in bind; it has no separate child lookup.
   */
  public final LinearLayout root;

  private ViewAppointmentRequestProgressBinding(LinearLayout rootView,
      LinearLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewAppointmentRequestProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewAppointmentRequestProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout parameters. A non-null parent is needed when attachToParent
    // is true.
    View root = inflater.inflate(AppResources.layout.view_appointment_request_progress, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewAppointmentRequestProgressBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here rather than a missing-view error.
    LinearLayout root = (LinearLayout) rootView;

    return new ViewAppointmentRequestProgressBinding((LinearLayout) rootView, root);
  }
}
