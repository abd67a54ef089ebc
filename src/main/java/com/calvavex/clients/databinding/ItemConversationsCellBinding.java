/*
 * Holds typed references to the views of a conversation list cell: a ConstraintLayout root, a
 * ConversationAvatarView, two AppCompatTextViews and an AwayUsersTextView. The inflate overloads
 * create the layout and call bind. bind looks up the four children by id in declaration order, and
 * each result is cast to its field type. The first null result leaves the labeled block and
 * triggers a NullPointerException naming that id's resource.
 */
package com.calvavex.clients.databinding;

import R.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;
import com.calvavex.clients.module.base.ConversationAvatarView;
import com.calvavex.clients.module.messenger.messages.ui.AwayUsersTextView;

import f3.a_2;

public final class ItemConversationsCellBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's ConversationAvatarView rather than a platform view, so the layout must
   * use that class for this id or the cast in bind fails.
   */
  @NonNull
  public final ConversationAvatarView iconView;

  @NonNull
  public final AppCompatTextView messageLabel;

  @NonNull
  public final AppCompatTextView timeLabel;

  /**
   * Typed as AwayUsersTextView; bind's cast requires that exact class or a subclass under this id.
   */
  @NonNull
  public final AwayUsersTextView titleLabel;

  private ItemConversationsCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConversationAvatarView iconView, @NonNull AppCompatTextView messageLabel,
      @NonNull AppCompatTextView timeLabel, @NonNull AwayUsersTextView titleLabel) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.messageLabel = messageLabel;
    this.timeLabel = timeLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationsCellBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the cell root reaches bind. addView attaches it when
    // requested and throws NullPointerException for a null parent.
    View root = inflater.inflate(AppResources.layout.item_conversations_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationsCellBinding bind(@NonNull View rootView) {
    // Breaks to the error below with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is iconView, messageLabel, timeLabel, titleLabel. If messageLabel and
      // titleLabel are both absent, the error names messageLabel.
      id = AppResources.ViewIds.iconView;
      ConversationAvatarView iconView =
          (ConversationAvatarView) AuthRecordMapper.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.messageLabel;
      AppCompatTextView messageLabel =
          (AppCompatTextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.timeLabel;
      AppCompatTextView timeLabel = (AppCompatTextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleLabel;
      AwayUsersTextView titleLabel = (AwayUsersTextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all four lookups, so a missing child is reported
      // ahead of a wrong root type.
      return new ItemConversationsCellBinding((ConstraintLayout) rootView, iconView, messageLabel,
          timeLabel, titleLabel);
    }
    // id holds the id whose lookup returned null, turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
