/*
 * Packages one DocumentPdfViewerArgs as a navigation request to R.id.openDocumentPdfViewerScreen.
 * The value lives in the arguments map under "document" from construction on. a() turns it into a
 * Bundle for the destination and b() gives the id. equals, hashCode and toString are built from
 * the same entry plus that id.
 */
package com.calvavex.clients;

import Q2.C_2;

import android.os.Bundle;
import android.os.Parcelable;

import com.calvavex.clients.module.documents.pdfviewer.model.DocumentPdfViewerArgs;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A class for navigating to {@code R.id#openDocumentPdfViewerScreen}
 */
public final class OpenDocumentPdfViewerScreen implements C_2 {

  public final HashMap arguments = new HashMap();

  /**
   * The key is stored even when document is null, so a() writes a null entry rather than omitting
   * it.
   */
  public OpenDocumentPdfViewerScreen(DocumentPdfViewerArgs document) {
    this.arguments.put("document", document);
  }

  @Override
  public Bundle a() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("document")) {
      DocumentPdfViewerArgs document = (DocumentPdfViewerArgs) arguments.get("document");
      // The type test gives the same answer for every call on this class. The null test lets a
      // null value through to putParcelable, since Class.cast accepts null.
      if (Parcelable.class.isAssignableFrom(DocumentPdfViewerArgs.class) || document == null) {
        __result.putParcelable("document", Parcelable.class.cast(document));
      } else if (Serializable.class.isAssignableFrom(DocumentPdfViewerArgs.class)) {
        __result.putSerializable("document", Serializable.class.cast(document));
      } else {
        // Only reachable for a non-null value of a class that implements neither interface.
        throw new UnsupportedOperationException(DocumentPdfViewerArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int b() {
    return R.id.openDocumentPdfViewerScreen;
  }

  public DocumentPdfViewerArgs getDocument() {
    return (DocumentPdfViewerArgs) arguments.get("document");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    OpenDocumentPdfViewerScreen that = (OpenDocumentPdfViewerScreen) object;
    // An instance whose entry was removed from the public map differs from one holding an explicit
    // null.
    if (arguments.containsKey("document") != that.arguments.containsKey("document")) {
      return false;
    }
    if (getDocument() != null ? !getDocument().equals(that.getDocument()) : that.getDocument() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDocument() != null ? getDocument().hashCode() : 0);
    result = 31 * result + b();
    return result;
  }

  @Override
  public String toString() {
    return "OpenDocumentPdfViewerScreen(actionId=" + b() + "){"
        + "document=" + getDocument()
        + "}";
  }
}
