/*
 * Binds the conversation input layout: a ConstraintLayout root holding an edit text and a
 * send-button image. The inflate overloads inflate the layout and hand the root to bind. bind
 * resolves the two children and fails on the first absent one; otherwise it builds the binding
 * through the private constructor, which only bind calls.
 */
package com.calvavex.clients.databinding;

import views.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;

import androidx.viewbinding.ViewBinding;

public final class ViewConversationInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root: bind casts the root into this field instead of looking it up, so
   * it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout backgroundView;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatImageView sendButton;

  private ViewConversationInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundView, @NonNull AppCompatEditText editText,
      @NonNull AppCompatImageView sendButton) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.editText = editText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConversationInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConversationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens afterwards and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.view_conversation_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConversationInputBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Runs before any ID is assigned, so a root that is not a ConstraintLayout fails here with a
      // ClassCastException before either child is checked.
      ConstraintLayout backgroundView = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.editText;
      AppCompatEditText editText = AuthRecordMapper.findViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sendButton;
      AppCompatImageView sendButton = AuthRecordMapper.findViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      return new ViewConversationInputBinding((ConstraintLayout) rootView, backgroundView, editText,
          sendButton);
    }
    // Only editText or sendButton can lead here, so the message names one of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
