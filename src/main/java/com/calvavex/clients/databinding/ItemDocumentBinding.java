/*
 * Binds a document list row: a ConstraintLayout root that also serves as the documentBackground,
 * two AppCompatImageViews (icon and unread indicator) and two AppCompatTextViews (date and title).
 * inflate builds the tree from AppResources.layout.item_document and hands it to bind. bind casts
 * the root once for the background and resolves the four children in order, throwing on the first
 * one that is null.
 */
package com.calvavex.clients.databinding;

import viewutils.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;

import viewbinding.ViewBinding;

public final class ItemDocumentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout documentBackground;

  public final AppCompatImageView ivDocumentIcon;

  public final AppCompatImageView ivUnreadIndicator;

  public final AppCompatTextView tvDocumentDate;

  public final AppCompatTextView tvDocumentTitle;

  private ItemDocumentBinding(ConstraintLayout rootView,
      ConstraintLayout documentBackground, AppCompatImageView ivDocumentIcon,
      AppCompatImageView ivUnreadIndicator, AppCompatTextView tvDocumentDate,
      AppCompatTextView tvDocumentTitle) {
    this.rootView = rootView;
    this.documentBackground = documentBackground;
    this.ivDocumentIcon = ivDocumentIcon;
    this.ivUnreadIndicator = ivUnreadIndicator;
    this.tvDocumentDate = tvDocumentDate;
    this.tvDocumentTitle = tvDocumentTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemDocumentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDocumentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only supplies layout params; when
    // attachToParent is true, the view is added explicitly below, and the parent must then be
    // non-null.
    View root = inflater.inflate(AppResources.layout.item_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDocumentBinding bind(View rootView) {
    int id;
    missingId: {
      // documentBackground is the root view itself, cast rather than looked up, so it is never
      // null-checked and is the same object that getRoot returns. A non-ConstraintLayout root
      // fails here with ClassCastException.
      ConstraintLayout documentBackground = (ConstraintLayout) rootView;

      // The four children are checked in this order: icon, unread indicator, date, title. The
      // first null one ends the block, and id still holds its ID for the error message.
      id = AppResources.ViewIds.ivDocumentIcon;
      AppCompatImageView ivDocumentIcon = (AppCompatImageView) AuthRecordMapper.findChildView(rootView, id);
      if (ivDocumentIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivUnreadIndicator;
      AppCompatImageView ivUnreadIndicator = (AppCompatImageView) AuthRecordMapper.findChildView(rootView, id);
      if (ivUnreadIndicator == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvDocumentDate;
      AppCompatTextView tvDocumentDate = (AppCompatTextView) AuthRecordMapper.findChildView(rootView, id);
      if (tvDocumentDate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvDocumentTitle;
      AppCompatTextView tvDocumentTitle = (AppCompatTextView) AuthRecordMapper.findChildView(rootView, id);
      if (tvDocumentTitle == null) {
        break missingId;
      }

      return new ItemDocumentBinding((ConstraintLayout) rootView, documentBackground, ivDocumentIcon,
          ivUnreadIndicator, tvDocumentDate, tvDocumentTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the message. It throws
    // Resources.NotFoundException if the ID is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
