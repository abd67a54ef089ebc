/*
 * Memberless AppointmentAction implementation reached through its single static instance field.
 */
package app.notifications.settings;

import app.messages.AppointmentAction;

public final class SingletonG implements AppointmentAction {
    public static final SingletonG instance = new SingletonG();
}
