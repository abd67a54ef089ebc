/*
 * Holds typed references to the views of the chat message cell layout: a ConstraintLayout root, a
 * ChatMessageItemView for the message text and a TextView for the sender name. Both inflate
 * overloads inflate the layout and pass its root to bind, and callers with an already inflated
 * root can call bind directly. bind looks up each child by id and only then builds the instance
 * through the private constructor. A missing child aborts with a NullPointerException naming the
 * absent id, so a binding is never returned half filled.
 */
package com.calvavex.shared.databinding;

import R.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;
import com.calvavex.clients.AppResources.ViewIds;
import com.calvavex.shared.ui.session.ui.messaging.ChatMessageItemView;

import f3.a_2;

public final class ViewChatMessageCellBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatMessageItemView chatMessageText;

  @NonNull
  public final TextView chatSenderName;

  private ViewChatMessageCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatMessageItemView chatMessageText, @NonNull TextView chatSenderName) {
    this.rootView = rootView;
    this.chatMessageText = chatMessageText;
    this.chatSenderName = chatSenderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ViewChatMessageCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatMessageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent, and bind can resolve children from it; parent only supplies layout params here, and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.view_chat_message_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatMessageCellBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup writes its id before checking the result, so breaking out of this labelled block
    // skips the constructor; for example, if only chat_sender_name is absent, the message below
    // names chat_sender_name and not chat_message_text.
    missingId: {
      id = ViewIds.chat_message_text;
      ChatMessageItemView chatMessageText = (ChatMessageItemView) e_2.C(rootView, id);
      if (chatMessageText == null) {
        break missingId;
      }

      id = ViewIds.chat_sender_name;
      TextView chatSenderName = (TextView) e_2.C(rootView, id);
      if (chatSenderName == null) {
        break missingId;
      }

      return new ViewChatMessageCellBinding((ConstraintLayout) rootView, chatMessageText,
          chatSenderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The label missingId and this local String share a name but live in separate Java namespaces,
    // so they do not clash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
