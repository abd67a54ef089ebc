/*
 * Binds the messaging_conversation_time_header layout, which exposes a single section title text
 * view under a ConstraintLayout root. inflate creates the tree and calls bind. bind needs only one
 * lookup, so its failure path throws inline.
 */
package com.calvavex.clients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.clients.AppResources;

public final class MessagingConversationTimeHeaderBinding implements ViewBinding {
	private final ConstraintLayout rootView;

	public final AppCompatTextView sectionTitleTextView;

	private MessagingConversationTimeHeaderBinding(ConstraintLayout rootView,
			AppCompatTextView sectionTitleTextView) {
		this.rootView = rootView;
		this.sectionTitleTextView = sectionTitleTextView;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static MessagingConversationTimeHeaderBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static MessagingConversationTimeHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// parent is used only for layout parameters during inflation. When attachToParent is true,
		// parent must be non-null so addView can run.
		View root = inflater.inflate(AppResources.layout.messaging_conversation_time_header, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static MessagingConversationTimeHeaderBinding bind(View rootView) {
		int id = AppResources.ViewIds.sectionTitleTextView;
		AppCompatTextView sectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
		if (sectionTitleTextView == null) {
			// getResourceName converts the numeric id into its full resource name. This gives a
			// readable message for a layout that lacks the title view.
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// The root cast is reached only after the title is found. A missing title is therefore
		// reported before a wrong root type.
		return new MessagingConversationTimeHeaderBinding((ConstraintLayout) rootView, sectionTitleTextView);
	}
}
