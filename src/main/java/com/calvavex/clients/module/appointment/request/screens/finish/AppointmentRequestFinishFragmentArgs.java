/*
 * Builds the arguments for the finish step of an appointment request from a navigation Bundle,
 * using the AppointmentRequestStartingPoint type imported from the request package. fromBundle is
 * the only factory and fails with an exception unless the Bundle holds a non-null startingPoint.
 * The value is kept in the public arguments map, and getStartingPoint casts it back on each read.
 * equals and hashCode are defined over that one entry, so two instances built from Bundles holding
 * equal starting points compare equal and share a hash.
 */
package com.calvavex.clients.module.appointment.request.screens.finish;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import com.calvavex.clients.module.appointment.request.AppointmentRequestStartingPoint;

import java.io.Serializable;
import java.util.HashMap;

public class AppointmentRequestFinishFragmentArgs implements NavArgs {
  /**
   * The map is public and mutable, so callers can change its contents after fromBundle returns,
   * and the non-null guarantee holds only for what fromBundle itself put there.
   */
  public final HashMap arguments = new HashMap();

  private AppointmentRequestFinishFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static AppointmentRequestFinishFragmentArgs fromBundle(Bundle bundle) {
    AppointmentRequestFinishFragmentArgs __result = new AppointmentRequestFinishFragmentArgs();
    // The class loader must be set before bundle.get so that the stored Parcelable or Serializable
    // value can be rebuilt as an app class.
    bundle.setClassLoader(AppointmentRequestFinishFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("startingPoint")) {
      // The check is on the declared class and does not depend on what the Bundle holds, so for a
      // given class it always takes the same branch.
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
    AppointmentRequestFinishFragmentArgs that = (AppointmentRequestFinishFragmentArgs) object;
    // Presence of the key is checked before the values, so an instance missing the key is never
    // equal to one holding it, even when both getters return null.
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
    // For example, a starting point whose hashCode is 5 gives 31 * 1 + 5 = 36.
    result = 31 * result + (getStartingPoint() != null ? getStartingPoint().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AppointmentRequestFinishFragmentArgs{"
        + "startingPoint=" + getStartingPoint()
        + "}";
  }
}
