/*
 * Binds the message avatar layout: a ConstraintLayout root with a background image and a text
 * view. The inflate overloads inflate the layout and pass the root to bind. bind resolves the
 * background and then the text, throwing a NullPointerException that names the first one missing.
 */
package com.calvavex.clients.databinding;

import views.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;

import androidx.viewbinding.ViewBinding;

public final class ViewMessageAvatarBinding implements ViewBinding {
  /**
   * The cast into this field happens only after both children are found, so a root of another type
   * fails with a ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved first in bind, so if both children are absent the error names this one.
   */
  @NonNull
  public final AppCompatImageView avatarBackground;

  @NonNull
  public final AppCompatTextView avatarText;

  private ViewMessageAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarBackground, @NonNull AppCompatTextView avatarText) {
    this.rootView = rootView;
    this.avatarBackground = avatarBackground;
    this.avatarText = avatarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params during inflation; the addView below attaches it,
    // and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.view_message_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageAvatarBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarBackground;
      // A null result counts as missing and jumps to the error path with id set to
      // avatarBackground.
      AppCompatImageView avatarBackground = AuthRecordMapper.findViewById(rootView, id);
      if (avatarBackground == null) {
        break missingId;
      }

      id = AppResources.ViewIds.avatarText;
      AppCompatTextView avatarText = AuthRecordMapper.findViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      // Both children were found, so every field of the new binding is non-null.
      return new ViewMessageAvatarBinding((ConstraintLayout) rootView, avatarBackground,
          avatarText);
    }
    // id holds the ID of whichever child was missing, rendered by getResourceName as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
