/*
 * Defines the navigation action to the consent document screen, with one nullable
 * DocumentsConsentArgs stored under "document". The constructor fills the public map. getArguments
 * writes that value into a new Bundle as Parcelable or Serializable. Equality and hashing compare
 * the stored document.
 */
package com.calvavex.clients;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.calvavex.clients.module.documents.consent.DocumentsConsentArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OpenConsentDocumentScreen implements NavDirections {

  public final HashMap arguments = new HashMap();


  public OpenConsentDocumentScreen(
      @Nullable DocumentsConsentArgs document) {

    // Putting null keeps the key present, so the bundle still gets a "document" entry.
    arguments.put("document", document);

  }

  @NotNull
  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("document")) {
      DocumentsConsentArgs document = (DocumentsConsentArgs) arguments.get("document");
      // When the document is null the key is written through putParcelable with a null value,
      // skipping the type checks.
      if (Parcelable.class.isAssignableFrom(DocumentsConsentArgs.class) || document == null) {
        __outBundle.putParcelable("document", (Parcelable) Parcelable.class.cast(document));
      } else if (Serializable.class.isAssignableFrom(DocumentsConsentArgs.class)) {
        __outBundle.putSerializable("document", (Serializable) Serializable.class.cast(document));
      } else {
        // Raised for any non-null document when the args class is neither Parcelable nor
        // Serializable, because the test uses the declared class.
        throw new UnsupportedOperationException(DocumentsConsentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return AppResources.ViewIds.openConsentDocumentScreen;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public DocumentsConsentArgs getDocument() {
    return (DocumentsConsentArgs) arguments.get("document");
  }


  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object != null && getClass() == object.getClass()) {
      OpenConsentDocumentScreen that = (OpenConsentDocumentScreen) object;
      if (arguments.containsKey("document") != that.arguments.containsKey("document")) {
        return false;
      }
      if (getDocument() != null ? !getDocument().equals(that.getDocument()) : that.getDocument() != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a document hashing to 6 and action id 3 give 37, then 37*31+3=1150.
    result = 31 * result + (getDocument() != null ? getDocument().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // Uses the action id field directly, which is the same value getActionId returns.
    return "OpenConsentDocumentScreen(actionId=" + AppResources.ViewIds.openConsentDocumentScreen + "){"
        + "document=" + getDocument()
        + "}";
  }
}
