/*
 * Single shared instance holding a LinkedHashMap, which keeps insertion order, and created when
 * the class loads.
 */
package payment.method;

import java.util.LinkedHashMap;

public final class SharedCache {
    public static final SharedCache instance;
    public LinkedHashMap entries;

    static {
        SharedCache cache = new SharedCache();
        cache.entries = new LinkedHashMap();
        instance = cache;
    }
}
