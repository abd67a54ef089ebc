/*
 * A memberless AppointmentAction, reached through its one shared INSTANCE.
 */
package app.login2;

import app.messages.AppointmentAction;

public final class ObjectHolderL implements AppointmentAction {
    public static final ObjectHolderL INSTANCE = new ObjectHolderL();
}
