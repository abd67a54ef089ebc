/*
 * Binds a list item layout for one account: a constraint layout root with an avatar view and two
 * text views for email and full name. Both inflate overloads inflate without attaching, optionally
 * add the root to the parent, and pass it to bind. bind resolves account_avatar, account_email and
 * account_full_name in that order and throws on the first one missing.
 */
package com.calvavex.shared.databinding;

import viewlookup.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;
import com.calvavex.shared.ui.base.AvatarImageView;

import binding.RootViewBinding;

public final class ItemAuthenticatedAccountBinding implements RootViewBinding {
  private final ConstraintLayout rootView;

  public final AvatarImageView accountAvatar;

  public final TextView accountEmail;

  public final TextView accountFullName;

  private ItemAuthenticatedAccountBinding(ConstraintLayout rootView,
      AvatarImageView accountAvatar, TextView accountEmail,
      TextView accountFullName) {
    this.rootView = rootView;
    this.accountAvatar = accountAvatar;
    this.accountEmail = accountEmail;
    this.accountFullName = accountFullName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to build layout params for the root, so the
   * caller supplies them when adding it.
   */
  public static ItemAuthenticatedAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAuthenticatedAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_authenticated_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAuthenticatedAccountBinding bind(View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.account_avatar;
      // Each cast assumes the layout declares this ID on a view of this type. A view of another
      // type yields a ClassCastException rather than the missing-view exception.
      AvatarImageView accountAvatar = (AvatarImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (accountAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.account_email;
      TextView accountEmail = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (accountEmail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.account_full_name;
      TextView accountFullName = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (accountFullName == null) {
        break missingId;
      }

      // The root cast requires the inflated layout's top view to be a ConstraintLayout.
      return new ItemAuthenticatedAccountBinding((ConstraintLayout) rootView, accountAvatar,
          accountEmail, accountFullName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
