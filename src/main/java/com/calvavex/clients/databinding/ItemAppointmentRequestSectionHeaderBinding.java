/*
 * Wraps the section header item, whose layout root is itself the only TextView. rootView and
 * tvTitle therefore point at one view. inflate creates the layout and hands its root to bind,
 * which checks it and casts it without any child lookup.
 */
package com.calvavex.clients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvavex.clients.AppResources;

import f3.a_2;

public final class ItemAppointmentRequestSectionHeaderBinding implements a_2 {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemAppointmentRequestSectionHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppointmentRequestSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointmentRequestSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_appointment_request_section_header, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws. inflate passes
    // attach false, so the returned view is the header itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointmentRequestSectionHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups, the only error bind reports itself is a null root. A root that is not
    // a TextView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvTitle = (TextView) rootView;

    return new ItemAppointmentRequestSectionHeaderBinding((TextView) rootView, tvTitle);
  }
}
