/*
 * Pairs a shared flow that replays the latest single session value to new collectors with an
 * insertion-ordered map of entries.
 */
package app.meeting3;

import java.util.LinkedHashMap;

public final class SessionCache {

    public final kotlinx.coroutines.flow.MutableSharedFlow session;
    public final LinkedHashMap entries;

    public SessionCache() {
        // Replay 1, no extra buffer, SUSPEND: emitters wait while slow subscribers lag.
        this.session = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.entries = new LinkedHashMap();
    }
}
