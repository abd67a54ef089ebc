/*
 * Reads the documents-consent screen's single navigation argument out of a Bundle and exposes it
 * as NavArgs. fromBundle, the only way to create an instance, validates the entry stored under the
 * key document. It keeps that entry in the arguments map that the getter, equals, hashCode and
 * toString share.
 */
package com.calvavex.clients.module.documents.consent;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class DocumentsConsentFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    private DocumentsConsentFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static DocumentsConsentFragmentArgs fromBundle(Bundle bundle) {
        DocumentsConsentFragmentArgs documentsConsentFragmentArgs = new DocumentsConsentFragmentArgs();
        bundle.setClassLoader(DocumentsConsentFragmentArgs.class.getClassLoader());
        // The bundle key is document, not a name matching the getter, so whoever builds the Bundle
        // must use exactly this string.
        if (bundle.containsKey("document")) {
            // This test looks at the class DocumentsConsentArgs itself, so it passes or fails for
            // every bundle alike; on failure an UnsupportedOperationException is thrown even
            // though the key is present.
            if (Parcelable.class.isAssignableFrom(DocumentsConsentArgs.class) || Serializable.class.isAssignableFrom(DocumentsConsentArgs.class)) {
                DocumentsConsentArgs documentsConsentArgs = (DocumentsConsentArgs) bundle.get("document");
                if (documentsConsentArgs != null) {
                    documentsConsentFragmentArgs.arguments.put("document", documentsConsentArgs);
                } else {
                    throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(DocumentsConsentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"document\" is missing and does not have an android:defaultValue");
        }
        return documentsConsentFragmentArgs;
    }

    public final DocumentsConsentArgs getDocumentsConsentArgs() {
        // Returns null only if the map lacks the entry, which fromBundle never leaves it in, since
        // it either stores a non-null value or throws.
        return (DocumentsConsentArgs)this.arguments.get("document");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DocumentsConsentFragmentArgs that = (DocumentsConsentFragmentArgs) object;
        if (this.arguments.containsKey("document") != that.arguments.containsKey("document")) {
            return false;
        }
        return getDocumentsConsentArgs() != null ? getDocumentsConsentArgs().equals(that.getDocumentsConsentArgs()) : that.getDocumentsConsentArgs() == null;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        result = 31 * result + (getDocumentsConsentArgs() != null ? getDocumentsConsentArgs().hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "DocumentsConsentFragmentArgs{"
            + "document=" + getDocumentsConsentArgs()
            + "}";
    }
}
