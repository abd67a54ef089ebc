/*
 * Describes navigation to the billing payment card details screen, carrying one nullable
 * BillingPaymentCardDetailsArgs under "billingPaymentCardDetailsArgs". The constructor writes the
 * value into the public map. getArguments copies it into a new Bundle as Parcelable or
 * Serializable, and getActionId returns the action. equals compares the whole args object, while
 * hashCode mixes in only the args' card field.
 */
package com.calvavex.clients;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.calvavex.clients.module.billing.payment.screens.card.details.BillingPaymentCardDetailsArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OpenBillingPaymentCardDetailsScreen implements NavDirections {

  public final HashMap arguments = new HashMap();


  public OpenBillingPaymentCardDetailsScreen(
      @Nullable BillingPaymentCardDetailsArgs billingPaymentCardDetailsArgs) {

    // Null is stored as a real entry, so the key is present and getArguments writes it with a null
    // value.
    arguments.put("billingPaymentCardDetailsArgs", billingPaymentCardDetailsArgs);

  }

  @NotNull
  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("billingPaymentCardDetailsArgs")) {
      BillingPaymentCardDetailsArgs billingPaymentCardDetailsArgs = (BillingPaymentCardDetailsArgs) arguments.get("billingPaymentCardDetailsArgs");
      // For null args the type checks are skipped and the key is written through putParcelable
      // with a null value.
      if (Parcelable.class.isAssignableFrom(BillingPaymentCardDetailsArgs.class) || billingPaymentCardDetailsArgs == null) {
        __outBundle.putParcelable("billingPaymentCardDetailsArgs", (Parcelable) Parcelable.class.cast(billingPaymentCardDetailsArgs));
      } else if (Serializable.class.isAssignableFrom(BillingPaymentCardDetailsArgs.class)) {
        __outBundle.putSerializable("billingPaymentCardDetailsArgs", (Serializable) Serializable.class.cast(billingPaymentCardDetailsArgs));
      } else {
        throw new UnsupportedOperationException(BillingPaymentCardDetailsArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return AppResources.ViewIds.openBillingPaymentCardDetailsScreen;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public BillingPaymentCardDetailsArgs getBillingPaymentCardDetailsArgs() {
    return (BillingPaymentCardDetailsArgs) arguments.get("billingPaymentCardDetailsArgs");
  }


  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object != null && getClass() == object.getClass()) {
      OpenBillingPaymentCardDetailsScreen that = (OpenBillingPaymentCardDetailsScreen) object;
      // An absent key and a stored null both make the getter return null, and only this check
      // tells them apart.
      if (arguments.containsKey("billingPaymentCardDetailsArgs") != that.arguments.containsKey("billingPaymentCardDetailsArgs")) {
        return false;
      }
      if (getBillingPaymentCardDetailsArgs() != null ? !getBillingPaymentCardDetailsArgs().equals(that.getBillingPaymentCardDetailsArgs()) : that.getBillingPaymentCardDetailsArgs() != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Hashes the card field of the args rather than the args object itself. Example: a card
    // hashing to 3 and action id 20 give 31+3=34, then 34*31+20=1074.
    result = 31 * result + (getBillingPaymentCardDetailsArgs() != null ? getBillingPaymentCardDetailsArgs().card.hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "OpenBillingPaymentCardDetailsScreen(actionId=" + AppResources.ViewIds.openBillingPaymentCardDetailsScreen + "){"
        + "billingPaymentCardDetailsArgs=" + getBillingPaymentCardDetailsArgs()
        + "}";
  }
}
