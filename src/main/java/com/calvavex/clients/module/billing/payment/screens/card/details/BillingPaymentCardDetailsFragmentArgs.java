/*
 * Unpacks the navigation Bundle for the card details screen, where billingPaymentCardDetailsArgs
 * is required and must be non-null. fromBundle is the only factory, and it throws when the key is
 * missing, when the type cannot be stored in a Bundle, or when the stored value is null. The value
 * is then held in the arguments map and read back through a casting getter. equals compares whole
 * args objects, while hashCode takes its value from the card field of those args alone.
 */
package com.calvavex.clients.module.billing.payment.screens.card.details;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class BillingPaymentCardDetailsFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  private BillingPaymentCardDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static BillingPaymentCardDetailsFragmentArgs fromBundle(Bundle bundle) {
    BillingPaymentCardDetailsFragmentArgs __result = new BillingPaymentCardDetailsFragmentArgs();
    bundle.setClassLoader(BillingPaymentCardDetailsFragmentArgs.class.getClassLoader());
    // A missing key and a key mapped to null are reported with different exceptions, and both stop
    // construction before an instance is returned.
    if (bundle.containsKey("billingPaymentCardDetailsArgs")) {
      if (Parcelable.class.isAssignableFrom(BillingPaymentCardDetailsArgs.class) || Serializable.class.isAssignableFrom(BillingPaymentCardDetailsArgs.class)) {
        // The value is cast to BillingPaymentCardDetailsArgs with no prior type check, so a value
        // of another type under this key throws a ClassCastException.
        BillingPaymentCardDetailsArgs billingPaymentCardDetailsArgs = (BillingPaymentCardDetailsArgs) bundle.get("billingPaymentCardDetailsArgs");
        if (billingPaymentCardDetailsArgs == null) {
          throw new IllegalArgumentException("Argument \"billingPaymentCardDetailsArgs\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("billingPaymentCardDetailsArgs", billingPaymentCardDetailsArgs);
      } else {
        throw new UnsupportedOperationException(BillingPaymentCardDetailsArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"billingPaymentCardDetailsArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public BillingPaymentCardDetailsArgs getBillingPaymentCardDetailsArgs() {
    return (BillingPaymentCardDetailsArgs) arguments.get("billingPaymentCardDetailsArgs");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    BillingPaymentCardDetailsFragmentArgs that = (BillingPaymentCardDetailsFragmentArgs) object;
    // Comparing key presence first keeps an instance without the key from equalling one whose
    // value is null.
    if (arguments.containsKey("billingPaymentCardDetailsArgs") != that.arguments.containsKey("billingPaymentCardDetailsArgs")) {
      return false;
    }
    if (getBillingPaymentCardDetailsArgs() != null ? !getBillingPaymentCardDetailsArgs().equals(that.getBillingPaymentCardDetailsArgs()) : that.getBillingPaymentCardDetailsArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the card field of the args feeds the hash, not the whole args object: with a card hash
    // of 7 the result is 31 * 1 + 7 = 38, and with null args it is 31.
    result = 31 * result + (getBillingPaymentCardDetailsArgs() != null ? getBillingPaymentCardDetailsArgs().card.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BillingPaymentCardDetailsFragmentArgs{"
        + "billingPaymentCardDetailsArgs=" + getBillingPaymentCardDetailsArgs()
        + "}";
  }
}
