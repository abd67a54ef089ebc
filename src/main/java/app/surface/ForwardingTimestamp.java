package app.surface;

import app.ui.util.TimestampSource;

import androidx.camera.core.impl.t_2;

/** Forwards timestamps from a CameraX {@link t_2} source to the timestamp source interface. */
public final class ForwardingTimestamp implements TimestampSource {

    public final t_2 source;

    public ForwardingTimestamp(t_2 source) {
        this.source = source;
    }

    /**
     * Reads the source on every call; no value is cached between calls.
     */
    @Override
    public final long getTimestampNs() {
        return source.a();
    }
}
