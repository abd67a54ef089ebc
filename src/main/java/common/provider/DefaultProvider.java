/*
 * Single shared instance of a CalendarEvent implementation, reached through INSTANCE.
 */
package common.provider;

import app.messages.CalendarEvent;

public final class DefaultProvider implements CalendarEvent {
    public static final DefaultProvider INSTANCE = new DefaultProvider();
}
