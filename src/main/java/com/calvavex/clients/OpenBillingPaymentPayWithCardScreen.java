/*
 * Represents the navigation action to the card payment screen, carrying one nullable
 * BillingPaymentPayWithCardArgs keyed by "billingPaymentPayWithCardArgs". The constructor records
 * the value in the public arguments map. getArguments turns it into a new Bundle for the
 * navigation library, and getActionId identifies the action. The getter feeds equals, hashCode and
 * toString, so they all reflect the current map contents.
 */
package com.calvavex.clients;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.calvavex.clients.module.billing.payment.screens.pay.card.BillingPaymentPayWithCardArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OpenBillingPaymentPayWithCardScreen implements NavDirections {

  public final HashMap arguments = new HashMap();


  public OpenBillingPaymentPayWithCardScreen(
      @Nullable BillingPaymentPayWithCardArgs billingPaymentPayWithCardArgs) {

    // A null args still creates the map entry; the getter returns null for it, the same as for a
    // missing key.
    arguments.put("billingPaymentPayWithCardArgs", billingPaymentPayWithCardArgs);

  }

  @NotNull
  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    // The bundle is rebuilt from the map on every call rather than cached, so it reflects later
    // changes to the public map.
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("billingPaymentPayWithCardArgs")) {
      BillingPaymentPayWithCardArgs billingPaymentPayWithCardArgs = (BillingPaymentPayWithCardArgs) arguments.get("billingPaymentPayWithCardArgs");
      // Null args take this branch regardless of type, so the entry is written as a null
      // Parcelable.
      if (Parcelable.class.isAssignableFrom(BillingPaymentPayWithCardArgs.class) || billingPaymentPayWithCardArgs == null) {
        __outBundle.putParcelable("billingPaymentPayWithCardArgs", (Parcelable) Parcelable.class.cast(billingPaymentPayWithCardArgs));
      } else if (Serializable.class.isAssignableFrom(BillingPaymentPayWithCardArgs.class)) {
        __outBundle.putSerializable("billingPaymentPayWithCardArgs", (Serializable) Serializable.class.cast(billingPaymentPayWithCardArgs));
      } else {
        throw new UnsupportedOperationException(BillingPaymentPayWithCardArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return AppResources.ViewIds.openBillingPaymentPayWithCardScreen;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public BillingPaymentPayWithCardArgs getBillingPaymentPayWithCardArgs() {
    return (BillingPaymentPayWithCardArgs) arguments.get("billingPaymentPayWithCardArgs");
  }


  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object != null && getClass() == object.getClass()) {
      OpenBillingPaymentPayWithCardScreen that = (OpenBillingPaymentPayWithCardScreen) object;
      // Tells a removed key apart from a stored null, which the null-safe comparison below would
      // treat alike.
      if (arguments.containsKey("billingPaymentPayWithCardArgs") != that.arguments.containsKey("billingPaymentPayWithCardArgs")) {
        return false;
      }
      if (getBillingPaymentPayWithCardArgs() != null ? !getBillingPaymentPayWithCardArgs().equals(that.getBillingPaymentPayWithCardArgs()) : that.getBillingPaymentPayWithCardArgs() != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: null args and action id 9 give 31, then 31*31+9=970.
    result = 31 * result + (getBillingPaymentPayWithCardArgs() != null ? getBillingPaymentPayWithCardArgs().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "OpenBillingPaymentPayWithCardScreen(actionId=" + AppResources.ViewIds.openBillingPaymentPayWithCardScreen + "){"
        + "billingPaymentPayWithCardArgs=" + getBillingPaymentPayWithCardArgs()
        + "}";
  }
}
