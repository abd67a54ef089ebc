/*
 * A memberless AppointmentAction, reached through its one shared INSTANCE.
 */
package app.login2;

import app.messages.AppointmentAction;

public final class ObjectHolderK implements AppointmentAction {
    public static final ObjectHolderK INSTANCE = new ObjectHolderK();
}
