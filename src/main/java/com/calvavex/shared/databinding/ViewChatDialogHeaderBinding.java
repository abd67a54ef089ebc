/*
 * Wraps a chat dialog header layout made of one TextView. bind needs no lookups and exposes that
 * root twice, as getRoot() and as chatEmptyListHint.
 */
package com.calvavex.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvavex.clients.AppResources;

import f3.a_2;

public final class ViewChatDialogHeaderBinding implements a_2 {
  private final TextView rootView;

  /**
   * This is the same object as rootView, so changes made through either reference show in the one
   * view.
   */
  public final TextView chatEmptyListHint;

  private ViewChatDialogHeaderBinding(TextView rootView,
      TextView chatEmptyListHint) {
    this.rootView = rootView;
    this.chatEmptyListHint = chatEmptyListHint;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ViewChatDialogHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewChatDialogHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.view_chat_dialog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only a null root fails here. With no child ids to check, the missing-view message used by the
   * other bindings never occurs.
   */
  public static ViewChatDialogHeaderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the hint text.
    TextView chatEmptyListHint = (TextView) rootView;
    return new ViewChatDialogHeaderBinding((TextView) rootView, chatEmptyListHint);
  }
}
