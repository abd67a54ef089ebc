/*
 * Holds typed references to the views of the add-card cell: a ConstraintLayout root, a
 * BillingPaymentCardImageView, an ImageView and a TextView. It uses the same ivCardBrand,
 * ivChevron and tvCardNumber ids as the payment card cell binding, without the default, expiration
 * and checked views. The inflate overloads create the layout and call bind. bind resolves the
 * three children in order and throws naming the first id whose lookup returned null.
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

public final class ItemBillingPaymentPayWithCardAddCardCellBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BillingPaymentCardImageView ivCardBrand;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final TextView tvCardNumber;

  private ItemBillingPaymentPayWithCardAddCardCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull BillingPaymentCardImageView ivCardBrand, @NonNull ImageView ivChevron,
      @NonNull TextView tvCardNumber) {
    this.rootView = rootView;
    this.ivCardBrand = ivCardBrand;
    this.ivChevron = ivChevron;
    this.tvCardNumber = tvCardNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingPaymentPayWithCardAddCardCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the view has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingPaymentPayWithCardAddCardCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the cell root. addView below attaches it when
    // attachToParent is true and throws NullPointerException if parent is null.
    View root = inflater.inflate(AppResources.layout.item_billing_payment_pay_with_card_add_card_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingPaymentPayWithCardAddCardCellBinding bind(@NonNull View rootView) {
    // Breaks to the error below with the id of the first missing view.
    int id;
    missingId: {
      // Order decides the error: if all three children are absent, only ivCardBrand is named.
      id = AppResources.ViewIds.ivCardBrand;
      // A view with this id of any other class fails this cast with ClassCastException.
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

      // The root cast happens only after every lookup has succeeded, so a missing child is
      // reported before a wrong root type.
      return new ItemBillingPaymentPayWithCardAddCardCellBinding((ConstraintLayout) rootView,
          ivCardBrand, ivChevron, tvCardNumber);
    }
    // id is left at the failed lookup's id; getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
