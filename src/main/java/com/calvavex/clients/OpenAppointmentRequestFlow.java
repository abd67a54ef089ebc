/*
 * Holds the navigation action that starts the appointment request flow, with a required
 * AppointmentRequestStartingPoint kept under "startingPoint". Construction rejects null and fills
 * the public arguments map. getArguments later writes that map into a Bundle, and getActionId
 * supplies the action id. Equality uses the stored starting point. Hashing uses the stored
 * starting point plus the constant action id.
 */
package com.calvavex.clients;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.calvavex.clients.module.appointment.request.AppointmentRequestStartingPoint;

import java.io.Serializable;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class OpenAppointmentRequestFlow implements NavDirections {

  public final HashMap arguments = new HashMap();


  public OpenAppointmentRequestFlow(
      @NotNull AppointmentRequestStartingPoint startingPoint) {

    // Throws IllegalArgumentException rather than storing null, which keeps the getter's non-null
    // promise.
    if (startingPoint == null) {
      throw new IllegalArgumentException("Argument \"startingPoint\" is marked as non-null but was passed a null value.");
    }
    arguments.put("startingPoint", startingPoint);

  }

  @NotNull
  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    // Each call builds a new Bundle, so changes made to the returned bundle do not reach the
    // arguments map.
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("startingPoint")) {
      AppointmentRequestStartingPoint startingPoint = (AppointmentRequestStartingPoint) arguments.get("startingPoint");
      if (Parcelable.class.isAssignableFrom(AppointmentRequestStartingPoint.class) || startingPoint == null) {
        __outBundle.putParcelable("startingPoint", (Parcelable) Parcelable.class.cast(startingPoint));
      } else if (Serializable.class.isAssignableFrom(AppointmentRequestStartingPoint.class)) {
        __outBundle.putSerializable("startingPoint", (Serializable) Serializable.class.cast(startingPoint));
      } else {
        // Reached only when the declared type is neither Parcelable nor Serializable, and then for
        // every non-null value, since the decision uses the class rather than the instance.
        throw new UnsupportedOperationException(AppointmentRequestStartingPoint.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return AppResources.ViewIds.openAppointmentRequestFlow;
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
      OpenAppointmentRequestFlow that = (OpenAppointmentRequestFlow) object;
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
    // Example: a starting point hashing to 4 and action id 7 give 35, then 35*31+7=1092.
    result = 31 * result + (getStartingPoint() != null ? getStartingPoint().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "OpenAppointmentRequestFlow(actionId=" + AppResources.ViewIds.openAppointmentRequestFlow + "){"
        + "startingPoint=" + getStartingPoint()
        + "}";
  }
}
