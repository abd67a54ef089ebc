/*
 * Binds the authentication dialog layout, whose root is a MaterialCardView holding an accounts
 * list, a close image and a label text. The inflate overloads produce the root and hand it to
 * bind. bind resolves accounts_list, close_btn and dialog_label in that order and throws on the
 * first missing one. getRoot returns the card type rather than a generic view, so callers can use
 * card methods without a cast.
 */
package com.calvavex.shared.databinding;

import viewlookup.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.calvavex.clients.AppResources;

import binding.RootViewBinding;

public final class LayoutAuthenticationDialogBinding implements RootViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the child views, which are public final
   * fields.
   */
  private final MaterialCardView rootView;

  public final RecyclerView accountsList;

  public final ImageView closeBtn;

  public final TextView dialogLabel;

  private LayoutAuthenticationDialogBinding(MaterialCardView rootView,
      RecyclerView accountsList, ImageView closeBtn,
      TextView dialogLabel) {
    this.rootView = rootView;
    this.accountsList = accountsList;
    this.closeBtn = closeBtn;
    this.dialogLabel = dialogLabel;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static LayoutAuthenticationDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAuthenticationDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_authentication_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAuthenticationDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.accounts_list;
      RecyclerView accountsList = (RecyclerView) AuthRecordMapper.findChildViewById(rootView, id);
      if (accountsList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.close_btn;
      ImageView closeBtn = (ImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dialog_label;
      TextView dialogLabel = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (dialogLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a MaterialCardView. Binding another
      // layout's root here fails with a ClassCastException.
      return new LayoutAuthenticationDialogBinding((MaterialCardView) rootView, accountsList,
          closeBtn, dialogLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
