/*
 * AppointmentAction that declares nothing and keeps one shared INSTANCE.
 */
package ui.singletons;

import app.messages.AppointmentAction;

public final class NoOpProvider implements AppointmentAction {
    public static final NoOpProvider INSTANCE = new NoOpProvider();
}
