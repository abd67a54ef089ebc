package app.messenger.actions;

import app.messages.CalendarEvent;

/**
 * two shared markers with no equals override, so they differ only by identity
 */
public final class Markers implements CalendarEvent {

    public static final Markers first = new Markers();
    public static final Markers second = new Markers();

}
