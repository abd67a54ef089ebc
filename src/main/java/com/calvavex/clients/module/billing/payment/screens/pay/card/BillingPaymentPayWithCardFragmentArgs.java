/*
 * Rebuilds the card-payment screen's navigation argument from a Bundle and wraps it as NavArgs.
 * fromBundle is the only way to get an instance, because the constructor is private. It validates
 * the single required entry and stores it in the arguments map, which the getter, equals, hashCode
 * and toString then all read from.
 */
package com.calvavex.clients.module.billing.payment.screens.pay.card;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class BillingPaymentPayWithCardFragmentArgs implements NavArgs {
    /**
     * Holds at most one entry, under the key billingPaymentPayWithCardArgs; when fromBundle
     * returns, the value stored there is non-null.
     */
    public final HashMap arguments = new HashMap();

    private BillingPaymentPayWithCardFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static BillingPaymentPayWithCardFragmentArgs fromBundle(Bundle bundle) {
        BillingPaymentPayWithCardFragmentArgs billingPaymentPayWithCardFragmentArgs = new BillingPaymentPayWithCardFragmentArgs();
        // Points the bundle at this app's class loader before reading, so a parcelled
        // BillingPaymentPayWithCardArgs can be recreated; a loader that cannot see the class would
        // make unparcelling fail.
        bundle.setClassLoader(BillingPaymentPayWithCardFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("billingPaymentPayWithCardArgs")) {
            // Checks the declared type, not the stored value, so the outcome is the same for every
            // bundle; a type implementing neither interface makes every call throw
            // UnsupportedOperationException even when the key is present.
            if (Parcelable.class.isAssignableFrom(BillingPaymentPayWithCardArgs.class) || Serializable.class.isAssignableFrom(BillingPaymentPayWithCardArgs.class)) {
                // bundle.get returns Object, so a value of another type stored under this key
                // throws ClassCastException here.
                BillingPaymentPayWithCardArgs billingPaymentPayWithCardArgs = (BillingPaymentPayWithCardArgs) bundle.get("billingPaymentPayWithCardArgs");
                if (billingPaymentPayWithCardArgs != null) {
                    billingPaymentPayWithCardFragmentArgs.arguments.put("billingPaymentPayWithCardArgs", billingPaymentPayWithCardArgs);
                } else {
                    throw new IllegalArgumentException("Argument \"billingPaymentPayWithCardArgs\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(BillingPaymentPayWithCardArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"billingPaymentPayWithCardArgs\" is missing and does not have an android:defaultValue");
        }
        return billingPaymentPayWithCardFragmentArgs;
    }

    public final BillingPaymentPayWithCardArgs getBillingPaymentPayWithCardArgs() {
        return (BillingPaymentPayWithCardArgs)this.arguments.get("billingPaymentPayWithCardArgs");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BillingPaymentPayWithCardFragmentArgs that = (BillingPaymentPayWithCardFragmentArgs) object;
        if (this.arguments.containsKey("billingPaymentPayWithCardArgs") != that.arguments.containsKey("billingPaymentPayWithCardArgs")) {
            return false;
        }
        return getBillingPaymentPayWithCardArgs() != null ? getBillingPaymentPayWithCardArgs().equals(that.getBillingPaymentPayWithCardArgs()) : that.getBillingPaymentPayWithCardArgs() == null;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // With one field the hash is 31 plus the value's hash, for example 31 + 7 = 38, or just 31
        // when the value is null.
        result = 31 * result + (getBillingPaymentPayWithCardArgs() != null ? getBillingPaymentPayWithCardArgs().hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "BillingPaymentPayWithCardFragmentArgs{"
            + "billingPaymentPayWithCardArgs=" + getBillingPaymentPayWithCardArgs()
            + "}";
    }
}
