package app.meeting3;

import java.util.LinkedHashMap;

/**
 * Holds a shared flow and an insertion-ordered map; both are created once per cache.
 */
public final class SessionCache {

    public final flow.SharedFlow session;
    public final LinkedHashMap entries;

    public SessionCache() {
        this.session = flow.MutableSharedFlowFactory.create(1, 0, null, 6);
        // LinkedHashMap keeps entries in the order they were first inserted.
        this.entries = new LinkedHashMap();
    }
}
