package app.events;

import app.pool.EventPool;

/**
 * Static holder for the events companion and one shared EventPool.
 */
public abstract class EventsConstants {
    public static final EventsCompanion Companion = new EventsCompanion();
    public static final EventPool eventPool = new EventPool(14);
}
