/*
 * Interface for analytics plugins that attach to an EventHub, then track, flush and stop.
 */
package app.analytics3;

import analytics.core.EventHub;

public interface AnalyticsPlugin {
    void attach(EventHub eventHub);
    boolean isActive();
    void track(com.segment.analytics.kotlin.core.a_2 event);
    void flush();
    void stop();
}
