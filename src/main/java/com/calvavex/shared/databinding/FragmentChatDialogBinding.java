/*
 * Binds the chat dialog layout: a constraint layout root with a close image, a message input
 * section and a recycler list. Every inflate path ends in bind, which resolves chat_close,
 * chat_input and chat_list in that order and stops at the first one missing. The input section is
 * not kept as a raw view but wrapped in its own ViewMessageInputBinding, so its inner views are
 * checked during the same bind.
 */
package com.calvavex.shared.databinding;

import viewlookup.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvavex.clients.AppResources;

import binding.RootViewBinding;

public final class FragmentChatDialogBinding implements RootViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView chatClose;

  /**
   * Nested binding for the included input section, built from the chat_input view by
   * ViewMessageInputBinding.bind.
   */
  public final ViewMessageInputBinding chatInput;

  public final RecyclerView chatList;

  private FragmentChatDialogBinding(ConstraintLayout rootView,
      ImageView chatClose, ViewMessageInputBinding chatInput,
      RecyclerView chatList) {
    this.rootView = rootView;
    this.chatClose = chatClose;
    this.chatInput = chatInput;
    this.chatList = chatList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentChatDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentChatDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_chat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChatDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.chat_close;
      ImageView chatClose = (ImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (chatClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chat_input;
      View chatInput = AuthRecordMapper.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }
      // Any failure inside the nested bind is thrown from there, before chat_list is looked up.
      ViewMessageInputBinding binding_chatInput = ViewMessageInputBinding.bind(chatInput);

      id = AppResources.ViewIds.chat_list;
      RecyclerView chatList = (RecyclerView) AuthRecordMapper.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      return new FragmentChatDialogBinding((ConstraintLayout) rootView, chatClose,
          binding_chatInput, chatList);
    }
    // Reached only through a break. getResourceName turns the stored id into a name of the form
    // package:id/chat_list for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
