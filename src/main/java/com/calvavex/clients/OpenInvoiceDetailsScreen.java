/*
 * Wraps one BillingDocumentArgs as a navigation to R.id.openInvoiceDetailsScreen. The value is
 * stored under "billingDocument" at construction and written into a Bundle by a(). It is read back
 * by getBillingDocument, which equals, hashCode and toString use. b() supplies the destination id
 * used in hashCode and toString.
 */
package com.calvavex.clients;

import Q2.C_2;

import android.os.Bundle;
import android.os.Parcelable;

import com.calvavex.clients.module.billing.document.model.BillingDocumentArgs;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A class for navigating to {@code R.id#openInvoiceDetailsScreen}
 */
public final class OpenInvoiceDetailsScreen implements C_2 {

  /**
   * Untyped map, so getBillingDocument casts on read; a foreign value put under "billingDocument"
   * would fail that cast with ClassCastException.
   */
  public final HashMap arguments = new HashMap();

  public OpenInvoiceDetailsScreen(BillingDocumentArgs billingDocument) {
    this.arguments.put("billingDocument", billingDocument);
  }

  @Override
  public Bundle a() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("billingDocument")) {
      BillingDocumentArgs billingDocument = (BillingDocumentArgs) arguments.get("billingDocument");
      // Example: a null billingDocument gives a Bundle holding "billingDocument" mapped to null
      // via putParcelable, regardless of which interface BillingDocumentArgs implements.
      if (Parcelable.class.isAssignableFrom(BillingDocumentArgs.class) || billingDocument == null) {
        __result.putParcelable("billingDocument", Parcelable.class.cast(billingDocument));
      } else if (Serializable.class.isAssignableFrom(BillingDocumentArgs.class)) {
        __result.putSerializable("billingDocument", Serializable.class.cast(billingDocument));
      } else {
        throw new UnsupportedOperationException(BillingDocumentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int b() {
    return R.id.openInvoiceDetailsScreen;
  }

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
    OpenInvoiceDetailsScreen that = (OpenInvoiceDetailsScreen) object;
    // Checked before the values because a missing key and a stored null both make
    // getBillingDocument return null.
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
    result = 31 * result + (getBillingDocument() != null ? getBillingDocument().hashCode() : 0);
    result = 31 * result + b();
    return result;
  }

  @Override
  public String toString() {
    // The text shows the numeric destination id, not its resource name.
    return "OpenInvoiceDetailsScreen(actionId=" + b() + "){"
        + "billingDocument=" + getBillingDocument()
        + "}";
  }
}
