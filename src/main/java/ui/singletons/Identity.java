/*
 * Stateless AppointmentAction exposed as the single shared INSTANCE field.
 */
package ui.singletons;

import app.messages.AppointmentAction;

public final class Identity implements AppointmentAction {
    public static final Identity INSTANCE = new Identity();
}
