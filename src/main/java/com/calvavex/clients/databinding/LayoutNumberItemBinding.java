/*
 * Wraps the layout_number_item layout, whose root AppCompatButton is the only bound view. The
 * inflate overloads create the view and pass it to bind, which null-checks it and casts it.
 */
package com.calvavex.clients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.calvavex.clients.AppResources;

public final class LayoutNumberItemBinding implements ViewBinding {
	private final AppCompatButton rootView;

	/**
	 * This refers to the root itself, so it and getRoot() return one object.
	 */
	public final AppCompatButton button;

	private LayoutNumberItemBinding(AppCompatButton rootView,
			AppCompatButton button) {
		this.rootView = rootView;
		this.button = button;
	}

	@Override
	public AppCompatButton getRoot() {
		return rootView;
	}

	public static LayoutNumberItemBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static LayoutNumberItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(AppResources.layout.layout_number_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static LayoutNumberItemBinding bind(View rootView) {
		// Null is rejected with a named NullPointerException. A non-null root of another type
		// fails at the cast below with ClassCastException.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		AppCompatButton button = (AppCompatButton) rootView;

		return new LayoutNumberItemBinding((AppCompatButton) rootView, button);
	}
}
