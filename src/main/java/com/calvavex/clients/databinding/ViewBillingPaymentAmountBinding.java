/*
 * Holds the two RadioButtons of the view_billing_payment_amount layout under a LinearLayout root.
 * The inflate overloads build the view tree and pass it to bind. bind looks up rbTotalBalance and
 * then rvInvoiceBalance, and throws naming whichever is first absent. A returned binding has both
 * buttons set.
 */
package com.calvavex.clients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.clients.AppResources;

public final class ViewBillingPaymentAmountBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RadioButton rbTotalBalance;

  public final RadioButton rvInvoiceBalance;

  private ViewBillingPaymentAmountBinding(LinearLayout rootView,
      RadioButton rbTotalBalance, RadioButton rvInvoiceBalance) {
    this.rootView = rootView;
    this.rbTotalBalance = rbTotalBalance;
    this.rvInvoiceBalance = rvInvoiceBalance;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewBillingPaymentAmountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBillingPaymentAmountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only supplies layout parameters. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(AppResources.layout.view_billing_payment_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewBillingPaymentAmountBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = AppResources.ViewIds.rbTotalBalance;
      RadioButton rbTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (rbTotalBalance == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rvInvoiceBalance;
      RadioButton rvInvoiceBalance = ViewBindings.findChildViewById(rootView, id);
      if (rvInvoiceBalance == null) {
        break missingId;
      }

      // This is reached only when both buttons exist. The root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new ViewBillingPaymentAmountBinding((LinearLayout) rootView, rbTotalBalance,
          rvInvoiceBalance);
    }
    // If rbTotalBalance is found but rvInvoiceBalance is not, id still holds rvInvoiceBalance's
    // id. The message then carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
