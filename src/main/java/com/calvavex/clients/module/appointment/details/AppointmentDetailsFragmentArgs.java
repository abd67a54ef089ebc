/*
 * Reads the required appointment argument out of a navigation Bundle and keeps it in a
 * string-keyed map that the fragment reads back through getAppointment. The constructor is
 * private, so fromBundle is the only way to build an instance, and any instance it returns has the
 * appointment key mapped to a non-null value. equals, hashCode and toString all work from that
 * single entry.
 */
package com.calvavex.clients.module.appointment.details;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class AppointmentDetailsFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  private AppointmentDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static AppointmentDetailsFragmentArgs fromBundle(Bundle bundle) {
    AppointmentDetailsFragmentArgs __result = new AppointmentDetailsFragmentArgs();
    // The class loader is set before any get call so that a Parcelable value of an app class can
    // be unmarshalled from the Bundle.
    bundle.setClassLoader(AppointmentDetailsFragmentArgs.class.getClassLoader());
    // A missing key and a key mapped to null fail with different messages, and both stop
    // construction, so no half-filled instance is returned.
    if (bundle.containsKey("appointment")) {
      if (Parcelable.class.isAssignableFrom(AppointmentDetailsArgs.class) || Serializable.class.isAssignableFrom(AppointmentDetailsArgs.class)) {
        AppointmentDetailsArgs appointment = (AppointmentDetailsArgs) bundle.get("appointment");
        if (appointment == null) {
          throw new IllegalArgumentException("Argument \"appointment\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("appointment", appointment);
      } else {
        throw new UnsupportedOperationException(AppointmentDetailsArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"appointment\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public AppointmentDetailsArgs getAppointment() {
    return (AppointmentDetailsArgs) arguments.get("appointment");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    AppointmentDetailsFragmentArgs that = (AppointmentDetailsFragmentArgs) object;
    if (arguments.containsKey("appointment") != that.arguments.containsKey("appointment")) {
      return false;
    }
    if (getAppointment() != null ? !getAppointment().equals(that.getAppointment()) : that.getAppointment() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1, the result is 31 plus the appointment's hash, so an instance with a null
    // appointment would hash to 31.
    result = 31 * result + (getAppointment() != null ? getAppointment().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AppointmentDetailsFragmentArgs{"
        + "appointment=" + getAppointment()
        + "}";
  }
}
