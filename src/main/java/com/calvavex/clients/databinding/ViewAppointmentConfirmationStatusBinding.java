/*
 * Binds the view_appointment_confirmation_status layout, whose root is a lone AppCompatTextView
 * exposed as tvStatus. The inflate overloads create it and delegate to bind, which null-checks the
 * root and casts it.
 */
package com.calvavex.clients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvavex.clients.AppResources;

public final class ViewAppointmentConfirmationStatusBinding implements ViewBinding {
	private final AppCompatTextView rootView;

	/**
	 * This is not looked up as a child: it is the root view, identical to what getRoot() returns.
	 */
	public final AppCompatTextView tvStatus;

	private ViewAppointmentConfirmationStatusBinding(AppCompatTextView rootView,
			AppCompatTextView tvStatus) {
		this.rootView = rootView;
		this.tvStatus = tvStatus;
	}

	@Override
	public AppCompatTextView getRoot() {
		return rootView;
	}

	public static ViewAppointmentConfirmationStatusBinding inflate(
			LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ViewAppointmentConfirmationStatusBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// Passing false keeps the inflater from attaching, so parent, if any, only supplies layout
		// parameters. parent must be non-null when attachToParent is true.
		View root = inflater.inflate(AppResources.layout.view_appointment_confirmation_status,
				parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static ViewAppointmentConfirmationStatusBinding bind(View rootView) {
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// A root of any other view type throws ClassCastException here.
		AppCompatTextView tvStatus = (AppCompatTextView) rootView;

		return new ViewAppointmentConfirmationStatusBinding((AppCompatTextView) rootView, tvStatus);
	}
}
