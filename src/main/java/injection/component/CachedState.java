package injection.component;

import androidx.lifecycle.o0_2;

/**
 * kind and value are fixed at construction; enabled and owner start null.
 */
public final class CachedState {

    public Boolean enabled;

    public o0_2 owner;

    public final int kind;
    public final Object value;

    public CachedState(Object initialValue, int kind) {
        this.kind = kind;
        this.value = initialValue;
    }
}
