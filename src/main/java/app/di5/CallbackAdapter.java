/*
 * Wraps a one-argument callback so it can be used where a Function1 that returns Unit is expected;
 * kind decides how the argument is handed on.
 */
package app.di5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackAdapter implements Function1 {

    public final int kind;
    public final Function1 callback;

    public CallbackAdapter(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        // Kinds 0 through 3 all forward the value unchanged and return Unit, whatever the callback
        // itself returned.
        switch (this.kind) {
            case 0:
                this.callback.invoke(value);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(value);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(value);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(value);
                return Unit.INSTANCE;
            // Any kind outside 0 to 3 casts the value to Boolean first, so a non-Boolean argument
            // throws ClassCastException before the callback runs; null passes the cast.
            default:
                Boolean found = (Boolean) value;
                this.callback.invoke(found);
                return Unit.INSTANCE;
        }
    }
}
