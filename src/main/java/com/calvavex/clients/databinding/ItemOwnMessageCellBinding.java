/*
 * Binds a message cell for the user's own messages. Compared with ItemMessageCellBinding it has no
 * avatar or sender name, adds a sent label and two status text views, and uses a start Barrier
 * instead of an end Barrier. The root ConstraintLayout doubles as containerView. inflate creates
 * the tree from AppResources.layout.item_own_message_cell and calls bind, which resolves the seven
 * children in order and throws on the first that is null.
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

import viewbinding.ViewBinding;

public final class ItemOwnMessageCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout containerView;

  public final AppCompatTextView contentView;

  public final AppCompatImageView messageCloudBg;

  public final AppCompatImageView messageCloudTriangle;

  public final AppCompatTextView sentLabel;

  /**
   * Barrier is a ConstraintLayout helper that places the views constrained to it; it is exposed
   * here like the other children.
   */
  public final Barrier startBarrier;

  public final AppCompatTextView statusOneView;

  public final AppCompatTextView statusTwoView;

  private ItemOwnMessageCellBinding(ConstraintLayout rootView,
      ConstraintLayout containerView, AppCompatTextView contentView,
      AppCompatImageView messageCloudBg,
      AppCompatImageView messageCloudTriangle, AppCompatTextView sentLabel,
      Barrier startBarrier, AppCompatTextView statusOneView,
      AppCompatTextView statusTwoView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.contentView = contentView;
    this.messageCloudBg = messageCloudBg;
    this.messageCloudTriangle = messageCloudTriangle;
    this.sentLabel = sentLabel;
    this.startBarrier = startBarrier;
    this.statusOneView = statusOneView;
    this.statusTwoView = statusTwoView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemOwnMessageCellBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemOwnMessageCellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; attaching happens
    // through addView below, and only when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.item_own_message_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOwnMessageCellBinding bind(View rootView) {
    int id;
    missingId: {
      // containerView is the root itself, cast before any lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException before any child is checked.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      // Lookup order: contentView, messageCloudBg, messageCloudTriangle, sentLabel, startBarrier,
      // statusOneView, statusTwoView. With both sentLabel and statusTwoView absent, for example,
      // the exception names sentLabel.
      id = AppResources.ViewIds.contentView;
      AppCompatTextView contentView = (AppCompatTextView) AuthRecordMapper.findChildView(rootView, id);
      if (contentView == null) {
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

      id = AppResources.ViewIds.sentLabel;
      AppCompatTextView sentLabel = (AppCompatTextView) AuthRecordMapper.findChildView(rootView, id);
      if (sentLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.startBarrier;
      Barrier startBarrier = (Barrier) AuthRecordMapper.findChildView(rootView, id);
      if (startBarrier == null) {
        break missingId;
      }

      id = AppResources.ViewIds.statusOneView;
      AppCompatTextView statusOneView = (AppCompatTextView) AuthRecordMapper.findChildView(rootView, id);
      if (statusOneView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.statusTwoView;
      AppCompatTextView statusTwoView = (AppCompatTextView) AuthRecordMapper.findChildView(rootView, id);
      if (statusTwoView == null) {
        break missingId;
      }

      // The root is cast again for the root field, so getRoot and containerView refer to the same
      // view.
      return new ItemOwnMessageCellBinding((ConstraintLayout) rootView, containerView, contentView,
          messageCloudBg, messageCloudTriangle, sentLabel, startBarrier, statusOneView,
          statusTwoView);
    }
    // id holds the ID of the child that came back null. getResourceName throws
    // Resources.NotFoundException instead if that ID cannot be resolved to a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
