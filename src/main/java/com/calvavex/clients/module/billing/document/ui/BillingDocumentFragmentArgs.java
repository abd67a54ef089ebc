/*
 * Turns a navigation Bundle into typed arguments for the billing document screen, requiring a
 * non-null billingDocument of type BillingDocumentArgs. fromBundle sets the class loader, checks
 * that the key is present, checks that the type is Parcelable or Serializable, reads the value and
 * rejects null, throwing at the first failed step. The result keeps the value in the arguments
 * map, which getBillingDocument and the equality, hash and string methods all read.
 */
package com.calvavex.clients.module.billing.document.ui;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import com.calvavex.clients.module.billing.document.model.BillingDocumentArgs;

import java.io.Serializable;
import java.util.HashMap;

public class BillingDocumentFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  private BillingDocumentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static BillingDocumentFragmentArgs fromBundle(Bundle bundle) {
    BillingDocumentFragmentArgs __result = new BillingDocumentFragmentArgs();
    // Setting the class loader first lets the Bundle unmarshal BillingDocumentArgs, which is an
    // app class rather than a platform class.
    bundle.setClassLoader(BillingDocumentFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("billingDocument")) {
      if (Parcelable.class.isAssignableFrom(BillingDocumentArgs.class) || Serializable.class.isAssignableFrom(BillingDocumentArgs.class)) {
        // The value is cast straight to BillingDocumentArgs, so a value of any other type stored
        // under this key throws a ClassCastException here.
        BillingDocumentArgs billingDocument = (BillingDocumentArgs) bundle.get("billingDocument");
        if (billingDocument == null) {
          throw new IllegalArgumentException("Argument \"billingDocument\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("billingDocument", billingDocument);
      } else {
        throw new UnsupportedOperationException(BillingDocumentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"billingDocument\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public BillingDocumentArgs getBillingDocument() {
    return (BillingDocumentArgs) arguments.get("billingDocument");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    BillingDocumentFragmentArgs that = (BillingDocumentFragmentArgs) object;
    // An instance holding the key is never equal to one without it, even if both getters return
    // null.
    if (arguments.containsKey("billingDocument") != that.arguments.containsKey("billingDocument")) {
      return false;
    }
    if (getBillingDocument() != null ? !getBillingDocument().equals(that.getBillingDocument()) : that.getBillingDocument() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, a null document gives 31 * 1 + 0 = 31.
    result = 31 * result + (getBillingDocument() != null ? getBillingDocument().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BillingDocumentFragmentArgs{"
        + "billingDocument=" + getBillingDocument()
        + "}";
  }
}
