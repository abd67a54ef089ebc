/*
 * Wraps the navigation argument that starts the in-app browser activity, stored under the key
 * "inAppBrowserArgs". fromBundle is the only way to get an instance and rejects a missing or null
 * value. The getter casts the stored value back, and equals, hashCode and toString are built on
 * that getter.
 */
package com.calvavex.clients.module.inappbrowser.ui;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class InAppBrowserActivityArgs implements NavArgs {
    /**
     * Holds one entry, "inAppBrowserArgs", which fromBundle guarantees is non-null.
     */
    public final HashMap arguments;

    private InAppBrowserActivityArgs() {
        this.arguments = new HashMap();
    }

    /**
     * A bundle without the key, or with a null value under it, raises IllegalArgumentException
     * rather than producing an empty instance.
     */
    public static InAppBrowserActivityArgs fromBundle(Bundle bundle) {
        InAppBrowserActivityArgs __result = new InAppBrowserActivityArgs();
        // Without the app's class loader the bundle could not rebuild an app-defined Parcelable or
        // Serializable value.
        bundle.setClassLoader(InAppBrowserActivityArgs.class.getClassLoader());
        if (bundle.containsKey("inAppBrowserArgs")) {
            InAppBrowserArgs inAppBrowserArgs;
            // Tests the declared argument type, not the stored object; an unsupported type throws
            // UnsupportedOperationException before any value is read.
            if (Parcelable.class.isAssignableFrom(InAppBrowserArgs.class) || Serializable.class.isAssignableFrom(InAppBrowserArgs.class)) {
                inAppBrowserArgs = (InAppBrowserArgs) bundle.get("inAppBrowserArgs");
            } else {
                throw new UnsupportedOperationException(InAppBrowserArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (inAppBrowserArgs == null) {
                throw new IllegalArgumentException("Argument \"inAppBrowserArgs\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("inAppBrowserArgs", inAppBrowserArgs);
        } else {
            throw new IllegalArgumentException("Required argument \"inAppBrowserArgs\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public final InAppBrowserArgs getInAppBrowserArgs() {
        return (InAppBrowserArgs) this.arguments.get("inAppBrowserArgs");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        InAppBrowserActivityArgs that = (InAppBrowserActivityArgs) object;
        // Key presence must agree before the values are compared.
        if (this.arguments.containsKey("inAppBrowserArgs") != that.arguments.containsKey("inAppBrowserArgs")) {
            return false;
        }
        if (getInAppBrowserArgs() != null) {
            if (!getInAppBrowserArgs().equals(that.getInAppBrowserArgs())) {
                return false;
            }
        } else if (that.getInAppBrowserArgs() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Gives 31 for a null value, otherwise 31 plus the value's hash, so equal arguments hash
        // alike.
        int result = 31 + (getInAppBrowserArgs() != null ? getInAppBrowserArgs().hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "InAppBrowserActivityArgs{inAppBrowserArgs=" + getInAppBrowserArgs() + "}";
    }
}
