/*
 * A memberless AppointmentAction, reached through its one shared INSTANCE.
 */
package app.login2;

import app.messages.AppointmentAction;

public final class ObjectHolderC implements AppointmentAction {
    public static final ObjectHolderC INSTANCE = new ObjectHolderC();
}
