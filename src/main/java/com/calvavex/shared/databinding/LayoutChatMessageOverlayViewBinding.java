/*
 * Binds the chat message overlay layout: a LinearLayout root holding a message text and a sender
 * name text. All inflate calls end in bind, which resolves chat_message_text and then
 * chat_sender_name, and throws naming the first one absent.
 */
package com.calvavex.shared.databinding;

import viewlookup.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvavex.clients.AppResources;

import binding.RootViewBinding;

public final class LayoutChatMessageOverlayViewBinding implements RootViewBinding {
  /**
   * Typed as LinearLayout, so bind's cast fails with a ClassCastException if the layout's root is
   * another container.
   */
  private final LinearLayout rootView;

  public final TextView chatMessageText;

  public final TextView chatSenderName;

  private LayoutChatMessageOverlayViewBinding(LinearLayout rootView,
      TextView chatMessageText, TextView chatSenderName) {
    this.rootView = rootView;
    this.chatMessageText = chatMessageText;
    this.chatSenderName = chatSenderName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutChatMessageOverlayViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached and then added to parent only when attachToParent is
   * true, so parent may be null only when that flag is false.
   */
  public static LayoutChatMessageOverlayViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_chat_message_overlay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is declared outside the labeled block so its last value is still readable after a break.
   * For example, if only chat_sender_name is absent, the message text lookup succeeds and the
   * exception names chat_sender_name.
   */
  public static LayoutChatMessageOverlayViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.chat_message_text;
      TextView chatMessageText = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (chatMessageText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chat_sender_name;
      TextView chatSenderName = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (chatSenderName == null) {
        break missingId;
      }

      return new LayoutChatMessageOverlayViewBinding((LinearLayout) rootView, chatMessageText,
          chatSenderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
