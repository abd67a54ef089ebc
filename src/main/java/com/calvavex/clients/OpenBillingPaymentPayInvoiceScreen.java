/*
 * Carries the navigation action that opens the invoice payment screen, with one nullable
 * BillingPaymentPayInvoiceArgs under "billingPaymentPayInvoiceArgs". The value lives in a public
 * HashMap filled by the constructor. getArguments reads that map into a fresh Bundle.
 * getBillingPaymentPayInvoiceArgs reads the value back for equals, hashCode and toString, while
 * getActionId returns a constant for this action.
 */
package com.calvavex.clients;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.calvavex.clients.module.billing.payment.screens.pay.invoice.BillingPaymentPayInvoiceArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OpenBillingPaymentPayInvoiceScreen implements NavDirections {

  public final HashMap arguments = new HashMap();


  public OpenBillingPaymentPayInvoiceScreen(
      @Nullable BillingPaymentPayInvoiceArgs billingPaymentPayInvoiceArgs) {

    // Stored even when null, so the bundle still receives the key.
    arguments.put("billingPaymentPayInvoiceArgs", billingPaymentPayInvoiceArgs);

  }

  @NotNull
  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("billingPaymentPayInvoiceArgs")) {
      BillingPaymentPayInvoiceArgs billingPaymentPayInvoiceArgs = (BillingPaymentPayInvoiceArgs) arguments.get("billingPaymentPayInvoiceArgs");
      // Chooses the storage method from the declared args class, preferring Parcelable; the
      // runtime type of the value is not consulted.
      if (Parcelable.class.isAssignableFrom(BillingPaymentPayInvoiceArgs.class) || billingPaymentPayInvoiceArgs == null) {
        __outBundle.putParcelable("billingPaymentPayInvoiceArgs", (Parcelable) Parcelable.class.cast(billingPaymentPayInvoiceArgs));
      } else if (Serializable.class.isAssignableFrom(BillingPaymentPayInvoiceArgs.class)) {
        __outBundle.putSerializable("billingPaymentPayInvoiceArgs", (Serializable) Serializable.class.cast(billingPaymentPayInvoiceArgs));
      } else {
        // Thrown for every non-null value when the args class implements neither interface, since
        // the test is on the class.
        throw new UnsupportedOperationException(BillingPaymentPayInvoiceArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return AppResources.ViewIds.openBillingPaymentPayInvoiceScreen;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public BillingPaymentPayInvoiceArgs getBillingPaymentPayInvoiceArgs() {
    return (BillingPaymentPayInvoiceArgs) arguments.get("billingPaymentPayInvoiceArgs");
  }


  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Compares exact classes, so only another instance of this final class can match.
    if (object != null && getClass() == object.getClass()) {
      OpenBillingPaymentPayInvoiceScreen that = (OpenBillingPaymentPayInvoiceScreen) object;
      if (arguments.containsKey("billingPaymentPayInvoiceArgs") != that.arguments.containsKey("billingPaymentPayInvoiceArgs")) {
        return false;
      }
      // Null-safe: null equals null, and a null never equals a non-null args.
      if (getBillingPaymentPayInvoiceArgs() != null ? !getBillingPaymentPayInvoiceArgs().equals(that.getBillingPaymentPayInvoiceArgs()) : that.getBillingPaymentPayInvoiceArgs() != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: args hashing to 1 and action id 2 give 32, then 32*31+2=994.
    result = 31 * result + (getBillingPaymentPayInvoiceArgs() != null ? getBillingPaymentPayInvoiceArgs().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "OpenBillingPaymentPayInvoiceScreen(actionId=" + AppResources.ViewIds.openBillingPaymentPayInvoiceScreen + "){"
        + "billingPaymentPayInvoiceArgs=" + getBillingPaymentPayInvoiceArgs()
        + "}";
  }
}
