/*
 * Binds a message cell for another sender's message: the app's MessageAvatarView, a sender name,
 * the message content and status text, the cloud background and triangle images, and an end
 * Barrier. The root ConstraintLayout doubles as containerView. inflate creates the tree from
 * AppResources.layout.item_message_cell and calls bind. bind resolves each child in order and
 * throws on the first one that is null.
 */
package com.calvavex.clients.databinding;

import viewutils.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;
import com.calvavex.clients.module.base.MessageAvatarView;

import viewbinding.ViewBinding;

public final class ItemMessageCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MessageAvatarView avatar;

  public final ConstraintLayout containerView;

  public final AppCompatTextView contentView;

  /**
   * A ConstraintLayout Barrier is a helper that positions the views constrained to it; it is held
   * here so callers can reach it like any other child.
   */
  public final Barrier endBarrier;

  public final AppCompatImageView messageCloudBg;

  public final AppCompatImageView messageCloudTriangle;

  public final AppCompatTextView senderName;

  public final AppCompatTextView statusText;

  private ItemMessageCellBinding(ConstraintLayout rootView,
      MessageAvatarView avatar, ConstraintLayout containerView,
      AppCompatTextView contentView, Barrier endBarrier,
      AppCompatImageView messageCloudBg,
      AppCompatImageView messageCloudTriangle, AppCompatTextView senderName,
      AppCompatTextView statusText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.containerView = containerView;
    this.contentView = contentView;
    this.endBarrier = endBarrier;
    this.messageCloudBg = messageCloudBg;
    this.messageCloudTriangle = messageCloudTriangle;
    this.senderName = senderName;
    this.statusText = statusText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemMessageCellBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMessageCellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; attaching, when requested, happens through addView below
    // and requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_message_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMessageCellBinding bind(View rootView) {
    int id;
    missingId: {
      // avatar is checked first, so when it is absent the error names avatar even if other
      // children are also missing.
      id = AppResources.ViewIds.avatar;
      MessageAvatarView avatar = (MessageAvatarView) AuthRecordMapper.findChildView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // containerView is the root itself, with no lookup and no null check. id still holds the
      // avatar ID here, which is harmless because this step cannot break.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      // The remaining children are checked in this order: contentView, endBarrier, messageCloudBg,
      // messageCloudTriangle, senderName, statusText. Each null result jumps to the error below
      // with id still set to that child's ID.
      id = AppResources.ViewIds.contentView;
      AppCompatTextView contentView = (AppCompatTextView) AuthRecordMapper.findChildView(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.endBarrier;
      Barrier endBarrier = (Barrier) AuthRecordMapper.findChildView(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = AppResources.ViewIds.messageCloudBg;
      AppCompatImageView messageCloudBg = (AppCompatImageView) AuthRecordMapper.findChildView(rootView, id);
      if (messageCloudBg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.messageCloudTriangle;
      AppCompatImageView messageCloudTriangle = (AppCompatImageView) AuthRecordMapper.findChildView(rootView, id);
      if (messageCloudTriangle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.senderName;
      AppCompatTextView senderName = (AppCompatTextView) AuthRecordMapper.findChildView(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.statusText;
      AppCompatTextView statusText = (AppCompatTextView) AuthRecordMapper.findChildView(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so getRoot and containerView return the
      // same object.
      return new ItemMessageCellBinding((ConstraintLayout) rootView, avatar, containerView,
          contentView, endBarrier, messageCloudBg, messageCloudTriangle, senderName, statusText);
    }
    // The label and this local share the name missingId legally, since labels have their own
    // namespace. An ID unknown to the resources makes getResourceName throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
