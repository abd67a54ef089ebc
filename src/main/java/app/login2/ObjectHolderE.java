/*
 * A memberless CalendarEvent, reached through its one shared INSTANCE.
 */
package app.login2;

import app.messages.CalendarEvent;

public final class ObjectHolderE implements CalendarEvent {
    public static final ObjectHolderE INSTANCE = new ObjectHolderE();
}
