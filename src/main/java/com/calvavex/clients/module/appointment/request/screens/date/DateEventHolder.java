/*
 * Holds one SwitchFunction event in a final field that only the constructor sets.
 */
package com.calvavex.clients.module.appointment.request.screens.date;

import app.clients.screens.SwitchFunction;

public final class DateEventHolder {

  public final SwitchFunction event;

  public DateEventHolder(SwitchFunction event) {
    this.event = event;
  }
}
