/*
 * Holds typed references to the views of a payment card cell: a ConstraintLayout root, a
 * BillingPaymentCardImageView, an ImageView, three TextViews and one plain View. The inflate
 * overloads create the layout and call bind. bind resolves the six children by id in declaration
 * order, and each result is cast to its field type. The first lookup that returns null sends
 * control to a shared NullPointerException naming that id's resource.
 */
package com.calvavex.clients.databinding;

import R.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvavex.clients.AppResources;
import com.calvavex.clients.module.billing.payment.ui.view.BillingPaymentCardImageView;

import f3.a_2;

public final class ItemBillingPaymentCardCellBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BillingPaymentCardImageView ivCardBrand;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvExpiration;

  /**
   * Typed as plain View, so bind stores whatever view has this id without a cast.
   */
  @NonNull
  public final View vChecked;

  private ItemBillingPaymentCardCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull BillingPaymentCardImageView ivCardBrand, @NonNull ImageView ivChevron,
      @NonNull TextView tvCardNumber, @NonNull TextView tvDefault, @NonNull TextView tvExpiration,
      @NonNull View vChecked) {
    this.rootView = rootView;
    this.ivCardBrand = ivCardBrand;
    this.ivChevron = ivChevron;
    this.tvCardNumber = tvCardNumber;
    this.tvDefault = tvDefault;
    this.tvExpiration = tvExpiration;
    this.vChecked = vChecked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingPaymentCardCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no parent layout params are applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingPaymentCardCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets bind receive the cell root. The addView below attaches it
    // only on request and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_billing_payment_card_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingPaymentCardCellBinding bind(@NonNull View rootView) {
    // Breaks to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.ivCardBrand;
      // A view under this id that is not a BillingPaymentCardImageView throws ClassCastException
      // here instead of the missing-view error.
      BillingPaymentCardImageView ivCardBrand =
          (BillingPaymentCardImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (ivCardBrand == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivChevron;
      ImageView ivChevron = (ImageView) AuthRecordMapper.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvCardNumber;
      TextView tvCardNumber = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      // If tvCardNumber is present but tvDefault and tvExpiration are both absent, the error names
      // tvDefault, the first of the two to be looked up.
      id = AppResources.ViewIds.tvDefault;
      TextView tvDefault = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvExpiration;
      TextView tvExpiration = (TextView) AuthRecordMapper.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = AppResources.ViewIds.vChecked;
      // No cast, so this step fails only when the lookup returns null.
      View vChecked = AuthRecordMapper.findChildViewById(rootView, id);
      if (vChecked == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups. A wrongly typed
      // root with a missing child therefore reports the missing id first.
      return new ItemBillingPaymentCardCellBinding((ConstraintLayout) rootView, ivCardBrand, ivChevron,
          tvCardNumber, tvDefault, tvExpiration, vChecked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
