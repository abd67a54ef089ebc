/*
 * State whose value is always the boolean fixed at construction, returned in boxed form.
 */
package app.text;

import state.ComposeState;

public final class ConstantBoolean implements ComposeState {
    public final boolean value;

    public ConstantBoolean(boolean value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return Boolean.valueOf(this.value);
    }
}
