/*
 * Packages the navigation action that opens the conversation activity, passing one nullable
 * ConversationArgs under "conversationArgs". The constructor stores the value in a public map.
 * getArguments copies it into a fresh Bundle, choosing Parcelable or Serializable from the
 * declared type, and getActionId returns the action. Two instances are equal when both hold or
 * lack the key and their stored args are equal or both null.
 */
package com.calvavex.clients;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.calvavex.clients.module.messenger.conversation.view.ConversationArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OpenConversationActivity implements NavDirections {

  public final HashMap arguments = new HashMap();


  public OpenConversationActivity(
      @Nullable ConversationArgs conversationArgs) {

    // The entry exists even for null, so getArguments writes "conversationArgs" either way.
    arguments.put("conversationArgs", conversationArgs);

  }

  @NotNull
  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("conversationArgs")) {
      ConversationArgs conversationArgs = (ConversationArgs) arguments.get("conversationArgs");
      // Null args are written with putParcelable without consulting the type; non-null args go
      // through Parcelable first, then Serializable.
      if (Parcelable.class.isAssignableFrom(ConversationArgs.class) || conversationArgs == null) {
        __outBundle.putParcelable("conversationArgs", (Parcelable) Parcelable.class.cast(conversationArgs));
      } else if (Serializable.class.isAssignableFrom(ConversationArgs.class)) {
        __outBundle.putSerializable("conversationArgs", (Serializable) Serializable.class.cast(conversationArgs));
      } else {
        throw new UnsupportedOperationException(ConversationArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return AppResources.ViewIds.openConversationActivity;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ConversationArgs getConversationArgs() {
    return (ConversationArgs) arguments.get("conversationArgs");
  }


  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object != null && getClass() == object.getClass()) {
      OpenConversationActivity that = (OpenConversationActivity) object;
      // Differs only when a key was removed from one public map, a case the getter cannot see
      // since it returns null for both.
      if (arguments.containsKey("conversationArgs") != that.arguments.containsKey("conversationArgs")) {
        return false;
      }
      if (getConversationArgs() != null ? !getConversationArgs().equals(that.getConversationArgs()) : that.getConversationArgs() != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: args hashing to 10 and action id 1 give 41, then 41*31+1=1272.
    result = 31 * result + (getConversationArgs() != null ? getConversationArgs().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "OpenConversationActivity(actionId=" + AppResources.ViewIds.openConversationActivity + "){"
        + "conversationArgs=" + getConversationArgs()
        + "}";
  }
}
