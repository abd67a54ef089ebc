/*
 * Analytics event named "luxe_serialize_failure" that carries no extra fields and returns the
 * shared EmptyCoroutine.instance map.
 */
package payment.analytics;

import collections.EmptyCoroutine;

import java.util.Map;

public final class SerializeFailureEvent extends AnalyticsEvent {
    @Override
    public final String getEventName() {
        return "luxe_serialize_failure";
    }

    @Override
    public final Map extraFields() {
        return EmptyCoroutine.instance;
    }
}
