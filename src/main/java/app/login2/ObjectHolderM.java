/*
 * A memberless AppointmentAction, reached through its one shared INSTANCE.
 */
package app.login2;

import app.messages.AppointmentAction;

public final class ObjectHolderM implements AppointmentAction {
    public static final ObjectHolderM INSTANCE = new ObjectHolderM();
}
