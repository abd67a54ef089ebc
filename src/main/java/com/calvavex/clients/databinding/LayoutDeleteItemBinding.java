/*
 * Wraps the layout_delete_item layout, whose root is itself a single AppCompatButton, so no child
 * lookup is needed. inflate builds the view and passes it to bind, which rejects null and casts.
 */
package com.calvavex.clients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.calvavex.clients.AppResources;

public final class LayoutDeleteItemBinding implements ViewBinding {
	private final AppCompatButton rootView;

	/**
	 * This is the same object as the root; bind assigns both from one cast.
	 */
	public final AppCompatButton button;

	private LayoutDeleteItemBinding(AppCompatButton rootView,
			AppCompatButton button) {
		this.rootView = rootView;
		this.button = button;
	}

	@Override
	public AppCompatButton getRoot() {
		return rootView;
	}

	public static LayoutDeleteItemBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static LayoutDeleteItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(AppResources.layout.layout_delete_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static LayoutDeleteItemBinding bind(View rootView) {
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// A root that is not an AppCompatButton throws ClassCastException here rather than a
		// missing-view error.
		AppCompatButton button = (AppCompatButton) rootView;

		return new LayoutDeleteItemBinding((AppCompatButton) rootView, button);
	}
}
