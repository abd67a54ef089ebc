/*
 * Base event that adds a map of extra fields to the event descriptor contract.
 */
package payment.analytics;

import analytics.core.EventDescriptor;

import java.util.Map;

public abstract class AnalyticsEvent implements EventDescriptor {
    public abstract Map extraFields();
}
