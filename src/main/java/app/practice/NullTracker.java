package app.practice;

/**
 * Shared singleton Tracker that adds no members of its own.
 */
public final class NullTracker implements Tracker {
    public static final NullTracker instance = new NullTracker();
}
