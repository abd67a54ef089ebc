/*
 * Maps an int type code to a fixed analytics event name and a one-entry property map that carries
 * value under a key picked by the same code. Codes 0 and 4 have their own name and key, and every
 * other code, negative ones included, falls to the pay-now click event; subclasses supply
 * getAttributes.
 */
package analytics.event;

import java.util.Map;

import tuples.NameValuePair;

import collections.MapFactory;
import collections.SingletonMapFactory;

import tracking.AnalyticsEvent;

public abstract class TrackedEvent implements AnalyticsEvent {
    public final String value;
    public final int type;

    public TrackedEvent(String string, int i) {
        this.type = i;
        this.value = string;
    }

    public abstract Map getAttributes();

    @Override
    public Map getProperties() {
        // Type 0 builds its map through SingletonMapFactory and the others through MapFactory;
        // with type 3 and value "x" the result is {Click Location=x}.
        switch (this.type) {
            case 0:
                return SingletonMapFactory.singletonMap(new NameValuePair("status", this.value));
            case 4:
                return MapFactory.singletonMap(new NameValuePair("event_type", this.value));
            default:
                return MapFactory.singletonMap(new NameValuePair("Click Location", this.value));
        }
    }

    @Override
    public String getEventName() {
        switch (this.type) {
            case 0:
                return "mobile: upload document accessed";
            case 4:
                return "mobile: push notification on device clicked";
            default:
                return "mobile: select pay now button";
        }
    }
}
