/*
 * Holds typed references to the views of a billing document item: a ConstraintLayout root, three
 * AppCompatTextViews and two AppCompatImageViews. The inflate overloads create the layout and pass
 * its root to bind. bind looks up the children by id in declaration order and returns the object
 * only when all of them are found. The first null lookup exits the labeled block into a
 * NullPointerException that carries the resource name of that id.
 */
package com.calvavex.clients.databinding;

import R.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;

import f3.a_2;

public final class ItemBillingDocumentBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppCompatTextView date;

  /**
   * Not a looked-up child: bind sets it to the root itself, so it and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout invoiceBackground;

  @NonNull
  public final AppCompatTextView invoiceStatus;

  @NonNull
  public final AppCompatImageView locationIcon;

  @NonNull
  public final AppCompatImageView statusCircle;

  @NonNull
  public final AppCompatTextView title;

  private ItemBillingDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amount, @NonNull AppCompatTextView date,
      @NonNull ConstraintLayout invoiceBackground, @NonNull AppCompatTextView invoiceStatus,
      @NonNull AppCompatImageView locationIcon, @NonNull AppCompatImageView statusCircle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.date = date;
    this.invoiceBackground = invoiceBackground;
    this.invoiceStatus = invoiceStatus;
    this.locationIcon = locationIcon;
    this.statusCircle = statusCircle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the item is built without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since attach is false here. The later addView
    // attaches the view when asked, and that fails with NullPointerException if parent is null.
    View root = inflater.inflate(AppResources.layout.item_billing_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingDocumentBinding bind(@NonNull View rootView) {
    // Breaks to the error below with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run amount, date, invoiceStatus, locationIcon, statusCircle, then title. If both
      // date and title are absent, the error names date, because the block exits at the first
      // null.
      id = AppResources.ViewIds.amount;
      AppCompatTextView amount = (AppCompatTextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.date;
      AppCompatTextView date = (AppCompatTextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // This cast comes after the amount and date lookups. So a root of the wrong type that also
      // lacks amount reports the missing id, not a ClassCastException.
      ConstraintLayout invoiceBackground = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.invoiceStatus;
      AppCompatTextView invoiceStatus =
          (AppCompatTextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (invoiceStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.locationIcon;
      AppCompatImageView locationIcon =
          (AppCompatImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.statusCircle;
      AppCompatImageView statusCircle =
          (AppCompatImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (statusCircle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      AppCompatTextView title = (AppCompatTextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast again for rootView; this cannot fail once the cast above has succeeded.
      return new ItemBillingDocumentBinding((ConstraintLayout) rootView, amount, date,
          invoiceBackground, invoiceStatus, locationIcon, statusCircle, title);
    }
    // id holds the id whose lookup failed; getResourceName maps it to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
