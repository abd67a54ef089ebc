/*
 * Concrete event whose attributes are always a single Click Location entry holding value, whatever
 * its type, while its name and properties still follow the type code.
 */
package analytics.event;

import java.util.Map;

import collections.MapFactory;

import tuples.NameValuePair;

public final class TrackedEventImpl extends TrackedEvent {
    public TrackedEventImpl(String string, int i) {
        super(string, i);
    }

    @Override
    public final Map getAttributes() {
        return MapFactory.singletonMap(new NameValuePair("Click Location", super.value));
    }
}
