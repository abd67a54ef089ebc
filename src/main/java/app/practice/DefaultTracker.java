package app.practice;

/**
 * Shared singleton Tracker that adds no members of its own.
 */
public final class DefaultTracker implements Tracker {
    public static final DefaultTracker instance = new DefaultTracker();
}
