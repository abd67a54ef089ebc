/*
 * Holds a typed reference to the BillingPaymentAmountViewOld inside the payment amount cell, whose
 * root is a FrameLayout. The inflate overloads create the layout and pass its root to bind. bind
 * performs one lookup by id, and it returns the object only when that lookup yields a view.
 * Otherwise it throws a NullPointerException naming the id.
 */
package com.calvavex.clients.databinding;

import R.AuthRecordMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvavex.clients.AppResources;
import com.calvavex.clients.module.billing.payment.ui.view.BillingPaymentAmountViewOld;

import f3.a_2;

public final class ItemBillingPaymentPayWithCardAmountCellBinding implements a_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BillingPaymentAmountViewOld paymentAmountView;

  private ItemBillingPaymentPayWithCardAmountCellBinding(@NonNull FrameLayout rootView,
      @NonNull BillingPaymentAmountViewOld paymentAmountView) {
    this.rootView = rootView;
    this.paymentAmountView = paymentAmountView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingPaymentPayWithCardAmountCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated without parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingPaymentPayWithCardAmountCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the cell root as the value handed to bind. addView attaches it only when
    // attachToParent is true and requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_billing_payment_pay_with_card_amount_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingPaymentPayWithCardAmountCellBinding bind(@NonNull View rootView) {
    // Breaks to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.paymentAmountView;
      // A view under this id that is not a BillingPaymentAmountViewOld fails this cast with
      // ClassCastException.
      BillingPaymentAmountViewOld paymentAmountView =
          (BillingPaymentAmountViewOld) AuthRecordMapper.findChildViewById(rootView, id);
      if (paymentAmountView == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a wrong root type is seen only when the
      // child was found.
      return new ItemBillingPaymentPayWithCardAmountCellBinding((FrameLayout) rootView,
          paymentAmountView);
    }
    // Only one id is looked up, so a failure here always names paymentAmountView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
