/*
 * Turns the invoice-payment screen's Bundle into a typed NavArgs holder. Callers go through
 * fromBundle, the only factory since the constructor is private. It checks that the
 * billingPaymentPayInvoiceArgs entry exists, that its type can be carried in a Bundle and that it
 * is not null. It then places the entry in the arguments map, from which the getter and the value
 * methods read.
 */
package com.calvavex.clients.module.billing.payment.screens.pay.invoice;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class BillingPaymentPayInvoiceFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    private BillingPaymentPayInvoiceFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static BillingPaymentPayInvoiceFragmentArgs fromBundle(Bundle bundle) {
        BillingPaymentPayInvoiceFragmentArgs billingPaymentPayInvoiceFragmentArgs = new BillingPaymentPayInvoiceFragmentArgs();
        // Bundle unparcels on first access, so the class loader has to be set before the first get
        // for BillingPaymentPayInvoiceArgs to be recreated.
        bundle.setClassLoader(BillingPaymentPayInvoiceFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("billingPaymentPayInvoiceArgs")) {
            if (Parcelable.class.isAssignableFrom(BillingPaymentPayInvoiceArgs.class) || Serializable.class.isAssignableFrom(BillingPaymentPayInvoiceArgs.class)) {
                BillingPaymentPayInvoiceArgs billingPaymentPayInvoiceArgs = (BillingPaymentPayInvoiceArgs) bundle.get("billingPaymentPayInvoiceArgs");
                // A key present with a null value is treated as an error, as is a missing key
                // below; both throw IllegalArgumentException.
                if (billingPaymentPayInvoiceArgs != null) {
                    billingPaymentPayInvoiceFragmentArgs.arguments.put("billingPaymentPayInvoiceArgs", billingPaymentPayInvoiceArgs);
                } else {
                    throw new IllegalArgumentException("Argument \"billingPaymentPayInvoiceArgs\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(BillingPaymentPayInvoiceArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"billingPaymentPayInvoiceArgs\" is missing and does not have an android:defaultValue");
        }
        return billingPaymentPayInvoiceFragmentArgs;
    }

    public final BillingPaymentPayInvoiceArgs getBillingPaymentPayInvoiceArgs() {
        return (BillingPaymentPayInvoiceArgs)this.arguments.get("billingPaymentPayInvoiceArgs");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BillingPaymentPayInvoiceFragmentArgs that = (BillingPaymentPayInvoiceFragmentArgs) object;
        // Two holders that differ in whether the key is present are unequal even when both lookups
        // return null.
        if (this.arguments.containsKey("billingPaymentPayInvoiceArgs") != that.arguments.containsKey("billingPaymentPayInvoiceArgs")) {
            return false;
        }
        return getBillingPaymentPayInvoiceArgs() != null ? getBillingPaymentPayInvoiceArgs().equals(that.getBillingPaymentPayInvoiceArgs()) : that.getBillingPaymentPayInvoiceArgs() == null;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Starting from 1, the result is 31 plus the value's hash, e.g. 31 + 100 = 131, and 31 for
        // a null value.
        result = 31 * result + (getBillingPaymentPayInvoiceArgs() != null ? getBillingPaymentPayInvoiceArgs().hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "BillingPaymentPayInvoiceFragmentArgs{"
            + "billingPaymentPayInvoiceArgs=" + getBillingPaymentPayInvoiceArgs()
            + "}";
    }
}
