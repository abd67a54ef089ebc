/*
 * Represents the navigation action that opens the appointment details screen, with one nullable
 * AppointmentDetailsArgs stored under the key "appointment". The constructor puts the value into
 * the public arguments map. getArguments copies it into a fresh Bundle for the navigation library,
 * and getActionId names the action. equals, hashCode and toString all read the value back through
 * getAppointment.
 */
package com.calvavex.clients;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.calvavex.clients.module.appointment.details.AppointmentDetailsArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OpenAppointmentDetailsScreen implements NavDirections {

  public final HashMap arguments = new HashMap();


  public OpenAppointmentDetailsScreen(
      @Nullable AppointmentDetailsArgs appointment) {

    // The key is stored even for null, so getArguments still writes an "appointment" entry.
    arguments.put("appointment", appointment);

  }

  @NotNull
  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("appointment")) {
      AppointmentDetailsArgs appointment = (AppointmentDetailsArgs) arguments.get("appointment");
      // A null value takes this branch whatever the type and is put under the key as null.
      // Otherwise the declared class decides, and Parcelable is preferred over Serializable.
      if (Parcelable.class.isAssignableFrom(AppointmentDetailsArgs.class) || appointment == null) {
        __outBundle.putParcelable("appointment", (Parcelable) Parcelable.class.cast(appointment));
      } else if (Serializable.class.isAssignableFrom(AppointmentDetailsArgs.class)) {
        __outBundle.putSerializable("appointment", (Serializable) Serializable.class.cast(appointment));
      } else {
        throw new UnsupportedOperationException(AppointmentDetailsArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return AppResources.ViewIds.openAppointmentDetailsScreen;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public AppointmentDetailsArgs getAppointment() {
    return (AppointmentDetailsArgs) arguments.get("appointment");
  }


  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object != null && getClass() == object.getClass()) {
      OpenAppointmentDetailsScreen that = (OpenAppointmentDetailsScreen) object;
      if (arguments.containsKey("appointment") != that.arguments.containsKey("appointment")) {
        return false;
      }
      // Two null args compare equal; a null and a non-null never do.
      if (getAppointment() != null ? !getAppointment().equals(that.getAppointment()) : that.getAppointment() != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: null args and action id 5 give 31*1+0=31, then 31*31+5=966.
    result = 31 * result + (getAppointment() != null ? getAppointment().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "OpenAppointmentDetailsScreen(actionId=" + AppResources.ViewIds.openAppointmentDetailsScreen + "){"
        + "appointment=" + getAppointment()
        + "}";
  }
}
