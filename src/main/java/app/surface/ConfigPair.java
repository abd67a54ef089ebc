package app.surface;

import androidx.camera.core.impl.K0_2;

/** Holds a pair of {@link K0_2} values. */
public final class ConfigPair {
    /**
     * Both fields are mutable and stay null until assigned.
     */
    public K0_2 first;
    public K0_2 second;
}
