/*
 * A memberless AppointmentActionBase subclass, reached through one shared INSTANCE.
 */
package app.login2;

import app.messages.AppointmentActionBase;

public final class ObjectHolderH extends AppointmentActionBase {
    public static final ObjectHolderH INSTANCE = new ObjectHolderH();
}
