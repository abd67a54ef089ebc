/*
 * Two stateless CalendarEvent instances; with no equals override they differ only by reference
 * identity.
 */
package app.messenger.actions;

import app.messages.CalendarEvent;

public final class Markers implements CalendarEvent {

    public static final Markers secondaryEvent = new Markers();
    public static final Markers freshEvent = new Markers();

}
