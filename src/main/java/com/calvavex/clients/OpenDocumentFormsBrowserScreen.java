/*
 * Describes one navigation to R.id.openDocumentFormsBrowserScreen that carries a single
 * DocumentsFormsBrowserArgs. The constructor stores the value in the arguments map under
 * "document". a() copies that entry into a Bundle and b() returns the destination id. getDocument,
 * equals, hashCode and toString all read the same map entry.
 */
package com.calvavex.clients;

import Q2.C_2;

import android.os.Bundle;
import android.os.Parcelable;

import com.calvavex.clients.module.documents.formsbrowser.DocumentsFormsBrowserArgs;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A class for navigating to {@code R.id#openDocumentFormsBrowserScreen}
 */
public final class OpenDocumentFormsBrowserScreen implements C_2 {

  /**
   * Raw, public and mutable: entries added or removed from outside change what a(), equals and
   * hashCode see.
   */
  public final HashMap arguments = new HashMap();

  public OpenDocumentFormsBrowserScreen(DocumentsFormsBrowserArgs document) {
    this.arguments.put("document", document);
  }

  @Override
  public Bundle a() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("document")) {
      DocumentsFormsBrowserArgs document = (DocumentsFormsBrowserArgs) arguments.get("document");
      // A null document takes the Parcelable branch whatever the class implements, so the key is
      // still written, with a null value. A non-null one prefers Parcelable over Serializable.
      if (Parcelable.class.isAssignableFrom(DocumentsFormsBrowserArgs.class) || document == null) {
        __result.putParcelable("document", Parcelable.class.cast(document));
      } else if (Serializable.class.isAssignableFrom(DocumentsFormsBrowserArgs.class)) {
        __result.putSerializable("document", Serializable.class.cast(document));
      } else {
        throw new UnsupportedOperationException(DocumentsFormsBrowserArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int b() {
    return R.id.openDocumentFormsBrowserScreen;
  }

  public DocumentsFormsBrowserArgs getDocument() {
    return (DocumentsFormsBrowserArgs) arguments.get("document");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    OpenDocumentFormsBrowserScreen that = (OpenDocumentFormsBrowserScreen) object;
    if (arguments.containsKey("document") != that.arguments.containsKey("document")) {
      return false;
    }
    // Two null documents count as equal; otherwise equality is delegated to
    // DocumentsFormsBrowserArgs.equals.
    if (getDocument() != null ? !getDocument().equals(that.getDocument()) : that.getDocument() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a null document this yields 31 * 31 + id, that is 961 plus the destination id.
    result = 31 * result + (getDocument() != null ? getDocument().hashCode() : 0);
    result = 31 * result + b();
    return result;
  }

  @Override
  public String toString() {
    return "OpenDocumentFormsBrowserScreen(actionId=" + b() + "){"
        + "document=" + getDocument()
        + "}";
  }
}
