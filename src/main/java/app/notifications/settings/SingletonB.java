/*
 * Memberless CalendarEvent implementation reached through its single static instance field.
 */
package app.notifications.settings;

import app.messages.CalendarEvent;

public final class SingletonB implements CalendarEvent {
    public static final SingletonB instance = new SingletonB();
}
