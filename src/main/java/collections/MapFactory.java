package collections;

import java.util.Collections;
import java.util.Map;

import tuples.NameValuePair;

/**
 * Maps built from name-value pairs.
 */
public final class MapFactory {
    private MapFactory() {
    }

    /** A map holding only the pair's name and value. */
    public static Map<Object, Object> singletonMap(NameValuePair pair) {
        return Collections.singletonMap(pair.first, pair.second);
    }
}
