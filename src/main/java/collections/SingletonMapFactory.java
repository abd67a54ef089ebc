package collections;

import java.util.Map;

import tuples.NameValuePair;

/**
 * A map of one name-value pair.
 */
public final class SingletonMapFactory {
    private SingletonMapFactory() {
    }

    /** A map holding only the pair's name and value. */
    public static Map<Object, Object> singletonMap(NameValuePair pair) {
        return MapFactory.singletonMap(pair);
    }
}
