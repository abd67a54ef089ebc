/*
 * Builds the arguments for the appointment request screen from a navigation Bundle, where
 * startingPoint is required and must not be null. fromBundle checks in order that the key is
 * present, that the declared type can be stored in a Bundle, and that the stored value is
 * non-null. The value then lives in the public arguments map, and the getter, equals, hashCode and
 * toString all read it from there.
 */
package com.calvavex.clients.module.appointment.request;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class AppointmentRequestFragmentArgs implements NavArgs {
  /**
   * The map is untyped and keyed by argument name, and getStartingPoint casts the value back, so
   * anything else put under startingPoint would fail there with a ClassCastException.
   */
  public final HashMap arguments = new HashMap();

  private AppointmentRequestFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static AppointmentRequestFragmentArgs fromBundle(Bundle bundle) {
    AppointmentRequestFragmentArgs __result = new AppointmentRequestFragmentArgs();
    bundle.setClassLoader(AppointmentRequestFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("startingPoint")) {
      // This check is on the class, not on the value, so for a given class it gives the same
      // answer on every call.
      if (Parcelable.class.isAssignableFrom(AppointmentRequestStartingPoint.class) || Serializable.class.isAssignableFrom(AppointmentRequestStartingPoint.class)) {
        AppointmentRequestStartingPoint startingPoint = (AppointmentRequestStartingPoint) bundle.get("startingPoint");
        if (startingPoint == null) {
          throw new IllegalArgumentException("Argument \"startingPoint\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("startingPoint", startingPoint);
      } else {
        throw new UnsupportedOperationException(AppointmentRequestStartingPoint.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"startingPoint\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public AppointmentRequestStartingPoint getStartingPoint() {
    return (AppointmentRequestStartingPoint) arguments.get("startingPoint");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    AppointmentRequestFragmentArgs that = (AppointmentRequestFragmentArgs) object;
    // Key presence is compared first, so an instance that holds the key with a null value differs
    // from one without the key, even though both getters return null.
    if (arguments.containsKey("startingPoint") != that.arguments.containsKey("startingPoint")) {
      return false;
    }
    if (getStartingPoint() != null ? !getStartingPoint().equals(that.getStartingPoint()) : that.getStartingPoint() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, a null starting point gives 31 * 1 + 0 = 31.
    result = 31 * result + (getStartingPoint() != null ? getStartingPoint().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AppointmentRequestFragmentArgs{"
        + "startingPoint=" + getStartingPoint()
        + "}";
  }
}
