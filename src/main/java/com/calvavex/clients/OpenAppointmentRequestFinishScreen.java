/*
 * Packages the navigation action to the appointment request finish screen together with its
 * required AppointmentRequestStartingPoint. The constructor checks the value and stores it under
 * "startingPoint" in a public map. getArguments turns that map into a new Bundle, choosing
 * Parcelable or Serializable storage from the value's declared type. equals and hashCode depend on
 * the stored starting point, and getActionId returns a constant, so equal instances request the
 * same action with the same argument.
 */
package com.calvavex.clients;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.calvavex.clients.module.appointment.request.AppointmentRequestStartingPoint;

import java.io.Serializable;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class OpenAppointmentRequestFinishScreen implements NavDirections {

  public final HashMap arguments = new HashMap();


  public OpenAppointmentRequestFinishScreen(
      @NotNull AppointmentRequestStartingPoint startingPoint) {

    // The non-null annotation is not checked at run time, so this explicit test keeps null out of
    // the map and backs the non-null return of getStartingPoint.
    if (startingPoint == null) {
      throw new IllegalArgumentException("Argument \"startingPoint\" is marked as non-null but was passed a null value.");
    }
    arguments.put("startingPoint", startingPoint);

  }

  @NotNull
  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("startingPoint")) {
      AppointmentRequestStartingPoint startingPoint = (AppointmentRequestStartingPoint) arguments.get("startingPoint");
      // The null test here only matters if the map was changed after construction, since the
      // constructor refuses null.
      if (Parcelable.class.isAssignableFrom(AppointmentRequestStartingPoint.class) || startingPoint == null) {
        __outBundle.putParcelable("startingPoint", (Parcelable) Parcelable.class.cast(startingPoint));
      } else if (Serializable.class.isAssignableFrom(AppointmentRequestStartingPoint.class)) {
        __outBundle.putSerializable("startingPoint", (Serializable) Serializable.class.cast(startingPoint));
      } else {
        throw new UnsupportedOperationException(AppointmentRequestStartingPoint.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return AppResources.ViewIds.openAppointmentRequestFinishScreen;
  }

  @SuppressWarnings("unchecked")
  @NotNull
  public AppointmentRequestStartingPoint getStartingPoint() {
    return (AppointmentRequestStartingPoint) arguments.get("startingPoint");
  }


  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object != null && getClass() == object.getClass()) {
      OpenAppointmentRequestFinishScreen that = (OpenAppointmentRequestFinishScreen) object;
      // Both sides hold the key after construction, so this check differs only if an entry was
      // removed through the public map.
      if (arguments.containsKey("startingPoint") != that.arguments.containsKey("startingPoint")) {
        return false;
      }
      if (getStartingPoint() != null ? !getStartingPoint().equals(that.getStartingPoint()) : that.getStartingPoint() != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a starting point hashing to 2 and action id 10 yield 31+2=33, then 33*31+10=1033.
    result = 31 * result + (getStartingPoint() != null ? getStartingPoint().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "OpenAppointmentRequestFinishScreen(actionId=" + AppResources.ViewIds.openAppointmentRequestFinishScreen + "){"
        + "startingPoint=" + getStartingPoint()
        + "}";
  }
}
