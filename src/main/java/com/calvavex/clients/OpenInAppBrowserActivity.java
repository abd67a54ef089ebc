/*
 * Builds the navigation request for R.id.openInAppBrowserActivity, carrying one InAppBrowserArgs
 * under the key "inAppBrowserArgs". The constructor fills the map, a() writes the entry into a
 * Bundle and b() returns the id. The getter, equals, hashCode and toString read back that same
 * entry.
 */
package com.calvavex.clients;

import Q2.C_2;

import android.os.Bundle;
import android.os.Parcelable;

import com.calvavex.clients.module.inappbrowser.ui.InAppBrowserArgs;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A class for navigating to {@code R.id#openInAppBrowserActivity}
 */
public final class OpenInAppBrowserActivity implements C_2 {

  public final HashMap arguments = new HashMap();

  public OpenInAppBrowserActivity(InAppBrowserArgs inAppBrowserArgs) {
    this.arguments.put("inAppBrowserArgs", inAppBrowserArgs);
  }

  @Override
  public Bundle a() {
    // An empty Bundle is returned if the key has been removed from the map; otherwise exactly one
    // entry is written.
    Bundle __result = new Bundle();
    if (arguments.containsKey("inAppBrowserArgs")) {
      InAppBrowserArgs inAppBrowserArgs = (InAppBrowserArgs) arguments.get("inAppBrowserArgs");
      if (Parcelable.class.isAssignableFrom(InAppBrowserArgs.class) || inAppBrowserArgs == null) {
        __result.putParcelable("inAppBrowserArgs", Parcelable.class.cast(inAppBrowserArgs));
      } else if (Serializable.class.isAssignableFrom(InAppBrowserArgs.class)) {
        // Serializable is the fallback, used only when the class is not Parcelable and the value
        // is non-null.
        __result.putSerializable("inAppBrowserArgs", Serializable.class.cast(inAppBrowserArgs));
      } else {
        throw new UnsupportedOperationException(InAppBrowserArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int b() {
    return R.id.openInAppBrowserActivity;
  }

  public InAppBrowserArgs getInAppBrowserArgs() {
    return (InAppBrowserArgs) arguments.get("inAppBrowserArgs");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    OpenInAppBrowserActivity that = (OpenInAppBrowserActivity) object;
    if (arguments.containsKey("inAppBrowserArgs") != that.arguments.containsKey("inAppBrowserArgs")) {
      return false;
    }
    // Compares argument values with InAppBrowserArgs.equals, treating two nulls as equal. Together
    // with the class check above, two actions match when their arguments match.
    if (getInAppBrowserArgs() != null ? !getInAppBrowserArgs().equals(that.getInAppBrowserArgs()) : that.getInAppBrowserArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getInAppBrowserArgs() != null ? getInAppBrowserArgs().hashCode() : 0);
    // The id term is the same for every instance of this class, so only the argument varies the
    // hash.
    result = 31 * result + b();
    return result;
  }

  @Override
  public String toString() {
    return "OpenInAppBrowserActivity(actionId=" + b() + "){"
        + "inAppBrowserArgs=" + getInAppBrowserArgs()
        + "}";
  }
}
