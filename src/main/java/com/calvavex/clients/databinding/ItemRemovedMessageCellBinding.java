/*
 * Holds typed references to the views of the item_removed_message_cell layout: an avatar, a text
 * view and a background image. Both inflate overloads build the view tree and pass it to bind,
 * which resolves each required child or throws. bind also works on a view that was inflated
 * elsewhere.
 */
package com.calvavex.clients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.clients.AppResources;
import com.calvavex.clients.module.base.MessageAvatarView;

public final class ItemRemovedMessageCellBinding implements ViewBinding {
	private final ConstraintLayout rootView;

	public final MessageAvatarView avatar;

	/**
	 * This field is not a child lookup. bind fills it with the root itself, so it is the same
	 * object getRoot returns.
	 */
	public final ConstraintLayout containerView;

	public final AppCompatTextView contentView;

	public final AppCompatImageView messageCloudBg;

	private ItemRemovedMessageCellBinding(ConstraintLayout rootView,
			MessageAvatarView avatar, ConstraintLayout containerView,
			AppCompatTextView contentView, AppCompatImageView messageCloudBg) {
		this.rootView = rootView;
		this.avatar = avatar;
		this.containerView = containerView;
		this.contentView = contentView;
		this.messageCloudBg = messageCloudBg;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static ItemRemovedMessageCellBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ItemRemovedMessageCellBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// Inflating with attach set to false lets parent supply only layout parameters. When
		// attachToParent is true, parent must be non-null, and the view is added on the next line.
		View root = inflater.inflate(AppResources.layout.item_removed_message_cell, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static ItemRemovedMessageCellBinding bind(View rootView) {
		// Looks up each required child; the first one missing is reported by its id.
		int id;
		missingId: {
			id = AppResources.ViewIds.avatar;
			MessageAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
			if (avatar == null) {
				break missingId;
			}

			// This cast runs after the avatar check. A root without an avatar therefore fails with
			// the missing-id error before a root of the wrong type can throw ClassCastException.
			ConstraintLayout containerView = (ConstraintLayout) rootView;

			id = AppResources.ViewIds.contentView;
			AppCompatTextView contentView = ViewBindings.findChildViewById(rootView, id);
			if (contentView == null) {
				break missingId;
			}

			id = AppResources.ViewIds.messageCloudBg;
			AppCompatImageView messageCloudBg = ViewBindings.findChildViewById(rootView, id);
			if (messageCloudBg == null) {
				break missingId;
			}

			return new ItemRemovedMessageCellBinding((ConstraintLayout) rootView, avatar,
					containerView, contentView, messageCloudBg);
		}
		// id holds the lookup that failed. If avatar and contentView resolve but messageCloudBg
		// does not, the message names messageCloudBg's resource.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
