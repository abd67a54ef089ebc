/*
 * Memberless CalendarEvent implementation reached through its single static instance field.
 */
package app.notifications.settings;

import app.messages.CalendarEvent;

public final class SingletonE implements CalendarEvent {
    public static final SingletonE instance = new SingletonE();
}
