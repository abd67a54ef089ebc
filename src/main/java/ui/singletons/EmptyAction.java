/*
 * AppointmentAction with no members of its own and one shared INSTANCE.
 */
package ui.singletons;

import app.messages.AppointmentAction;

public final class EmptyAction implements AppointmentAction {
    public static final EmptyAction INSTANCE = new EmptyAction();
}
