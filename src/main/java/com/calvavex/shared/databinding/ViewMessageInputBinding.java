/*
 * Binds the message input layout, whose MessageInputView root holds an AppCompatEditText and an
 * AppCompatImageView send button. The root is stored in two fields: the private rootView_ returned
 * by getRoot and the public rootView. Both end up referencing the same object. Inflation always
 * goes through bind, which looks up the two children by id and reports the first missing one by
 * resource name in a NullPointerException.
 */
package com.calvavex.shared.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.calvavex.clients.AppResources;
import com.calvavex.clients.AppResources.ViewIds;
import com.calvavex.shared.ui.session.ui.messaging.MessageInputView;

import f3.a_2;

public final class ViewMessageInputBinding implements a_2 {
  @NonNull
  private final MessageInputView rootView_;

  @NonNull
  public final AppCompatEditText editText;

  /**
   * Public alias of the root; bind gives it the same instance that rootView_ holds.
   */
  @NonNull
  public final MessageInputView rootView;

  @NonNull
  public final AppCompatImageView sendButton;

  private ViewMessageInputBinding(@NonNull MessageInputView rootView_,
      @NonNull AppCompatEditText editText, @NonNull MessageInputView rootView,
      @NonNull AppCompatImageView sendButton) {
    this.rootView_ = rootView_;
    this.editText = editText;
    this.rootView = rootView;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public MessageInputView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewMessageInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back this layout's root; attaching happens
    // afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.view_message_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageInputBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.editText;
      AppCompatEditText editText = (AppCompatEditText) e_2.C(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root cast sits between the two lookups, so a root that is not a MessageInputView
      // throws ClassCastException here before sendButton is ever searched.
      MessageInputView rootView_ = (MessageInputView) rootView;

      id = ViewIds.sendButton;
      AppCompatImageView sendButton = (AppCompatImageView) e_2.C(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The first argument and the local rootView_ are the same root object cast twice, so the
      // fields rootView_ and rootView receive identical references whichever slot each is passed
      // in.
      return new ViewMessageInputBinding((MessageInputView) rootView, editText, rootView_,
          sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
