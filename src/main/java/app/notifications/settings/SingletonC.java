/*
 * Memberless CalendarEvent implementation reached through its single static instance field.
 */
package app.notifications.settings;

import app.messages.CalendarEvent;

public final class SingletonC implements CalendarEvent {
    public static final SingletonC instance = new SingletonC();
}
