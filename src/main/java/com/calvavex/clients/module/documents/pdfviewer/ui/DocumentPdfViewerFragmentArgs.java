/*
 * Carries the single required "document" argument for the PDF viewer screen, using the
 * DocumentPdfViewerArgs model type. Instances come only from fromBundle, which validates the
 * bundle and stores the value in the arguments map. getDocument casts the stored value back, and
 * equality, hashing and the string form all depend on that one value.
 */
package com.calvavex.clients.module.documents.pdfviewer.ui;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import com.calvavex.clients.module.documents.pdfviewer.model.DocumentPdfViewerArgs;

import java.io.Serializable;
import java.util.HashMap;

public class DocumentPdfViewerFragmentArgs implements NavArgs {
    /**
     * Keyed by "document"; after fromBundle it holds exactly that one non-null entry.
     */
    public final HashMap arguments;

    private DocumentPdfViewerFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Fails with IllegalArgumentException if "document" is missing or maps to null, because no
     * default value exists to fall back on.
     */
    public static DocumentPdfViewerFragmentArgs fromBundle(Bundle bundle) {
        DocumentPdfViewerFragmentArgs __result = new DocumentPdfViewerFragmentArgs();
        // Setting the loader first lets the bundle rebuild the app's own Parcelable or
        // Serializable class when bundle.get runs.
        bundle.setClassLoader(DocumentPdfViewerFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("document")) {
            DocumentPdfViewerArgs document;
            // This guards the cast below: if the model type were neither Parcelable nor
            // Serializable, the method would throw UnsupportedOperationException instead of
            // reading.
            if (Parcelable.class.isAssignableFrom(DocumentPdfViewerArgs.class) || Serializable.class.isAssignableFrom(DocumentPdfViewerArgs.class)) {
                document = (DocumentPdfViewerArgs) bundle.get("document");
            } else {
                throw new UnsupportedOperationException(DocumentPdfViewerArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (document == null) {
                throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("document", document);
        } else {
            throw new IllegalArgumentException("Required argument \"document\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public final DocumentPdfViewerArgs getDocument() {
        return (DocumentPdfViewerArgs) this.arguments.get("document");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DocumentPdfViewerFragmentArgs that = (DocumentPdfViewerFragmentArgs) object;
        // Presence of the key is compared first, so a map holding the key and one lacking it never
        // match.
        if (this.arguments.containsKey("document") != that.arguments.containsKey("document")) {
            return false;
        }
        if (getDocument() != null) {
            if (!getDocument().equals(that.getDocument())) {
                return false;
            }
        } else if (that.getDocument() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a null document hashes to 31, and a document hashing to 5 gives 36.
        int result = 31 + (getDocument() != null ? getDocument().hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "DocumentPdfViewerFragmentArgs{document=" + getDocument() + "}";
    }
}
