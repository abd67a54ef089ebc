/*
 * Holds one shared, read-only set of six flag values from m_2, built once when the class loads.
 * Each instance hands its own set straight to the superclass constructor.
 */
package app.flags;

import R6.m_2;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class FlagSetBase extends Lg.b_2 {
    public static final Set FLAGS;

    // Read-only set of the supported flags, in insertion order
    static {
        // A LinkedHashSet keeps the entries in the order they are added and keeps only one copy of
        // any repeated value.
        Set flagBase = new LinkedHashSet<>();
        flagBase.add(m_2.f);
        flagBase.add(m_2.C);
        flagBase.add(m_2.X);
        flagBase.add(m_2.c0);
        flagBase.add(m_2.d0);
        flagBase.add(m_2.e0);
        FLAGS = Collections.unmodifiableSet(flagBase);
    }

    public FlagSetBase(Set set) {
        super(set);
    }
}
