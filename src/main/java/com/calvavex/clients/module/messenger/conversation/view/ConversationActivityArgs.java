/*
 * Carries the one required navigation argument for the conversation activity, stored under
 * "conversationArgs" in a map. Instances are built only by fromBundle, which checks that the key
 * exists and its value is non-null. getConversationArgs reads the value back, and equality,
 * hashing and the string form all rely on it.
 */
package com.calvavex.clients.module.messenger.conversation.view;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class ConversationActivityArgs implements NavArgs {
    /**
     * After fromBundle this map holds exactly one non-null entry, keyed "conversationArgs".
     */
    public final HashMap arguments;

    private ConversationActivityArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Throws IllegalArgumentException for a missing key or a null value, since the argument has no
     * default.
     */
    public static ConversationActivityArgs fromBundle(Bundle bundle) {
        ConversationActivityArgs __result = new ConversationActivityArgs();
        // Must run before bundle.get so the app's own argument class can be unmarshalled.
        bundle.setClassLoader(ConversationActivityArgs.class.getClassLoader());
        if (bundle.containsKey("conversationArgs")) {
            ConversationArgs conversationArgs;
            // An argument type that is neither Parcelable nor Serializable stops the read with
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(ConversationArgs.class) || Serializable.class.isAssignableFrom(ConversationArgs.class)) {
                conversationArgs = (ConversationArgs) bundle.get("conversationArgs");
            } else {
                throw new UnsupportedOperationException(ConversationArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (conversationArgs == null) {
                throw new IllegalArgumentException("Argument \"conversationArgs\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("conversationArgs", conversationArgs);
        } else {
            throw new IllegalArgumentException("Required argument \"conversationArgs\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public final ConversationArgs getConversationArgs() {
        return (ConversationArgs) this.arguments.get("conversationArgs");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ConversationActivityArgs that = (ConversationActivityArgs) object;
        // Instances differ if only one of them has the key, whatever the stored values are.
        if (this.arguments.containsKey("conversationArgs") != that.arguments.containsKey("conversationArgs")) {
            return false;
        }
        if (getConversationArgs() != null) {
            if (!getConversationArgs().equals(that.getConversationArgs())) {
                return false;
            }
        } else if (that.getConversationArgs() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, a null value yields 31, and a value hashing to 10 yields 41.
        int result = 31 + (getConversationArgs() != null ? getConversationArgs().hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "ConversationActivityArgs{conversationArgs=" + getConversationArgs() + "}";
    }
}
