/*
 * A memberless AppointmentAction, reached through its one shared INSTANCE.
 */
package app.login2;

import app.messages.AppointmentAction;

public final class ObjectHolderJ implements AppointmentAction {
    public static final ObjectHolderJ INSTANCE = new ObjectHolderJ();
}
