/*
 * Binds the empty-result item of appointment requests, whose layout is a single TextView. That
 * view is both the root and the title field. bind does no id lookups.
 */
package com.calvavex.clients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvavex.clients.R;

import f3.a_2;

public final class ItemAppointmentRequestEmptyResultBinding implements a_2 {
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemAppointmentRequestEmptyResultBinding(@NonNull TextView rootView,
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
  public static ItemAppointmentRequestEmptyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointmentRequestEmptyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params, and attaching is done separately when the flag is
    // true.
    View root = inflater.inflate(R.layout.item_appointment_request_empty_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointmentRequestEmptyResultBinding bind(@NonNull View rootView) {
    // An explicit null check is the only validation, since there are no child lookups to fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself, so tvTitle and getRoot return the same object. A root of any
    // other type throws ClassCastException.
    TextView tvTitle = (TextView) rootView;

    return new ItemAppointmentRequestEmptyResultBinding((TextView) rootView, tvTitle
        );
  }
}
