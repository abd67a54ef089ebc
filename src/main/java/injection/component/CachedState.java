/*
 * Holds an initial value and a kind number set by ProviderFactory. enabled and owner are mutable
 * and start as null.
 */
package injection.component;

import androidx.lifecycle.SavedStateHandle;

public final class CachedState {

    public Boolean enabled;

    public SavedStateHandle owner;

    public final int kind;
    public final Object value;

    public CachedState(Object initialValue, int kind) {
        this.kind = kind;
        this.value = initialValue;
    }
}
