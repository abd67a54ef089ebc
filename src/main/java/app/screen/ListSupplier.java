/*
 * Function that returns the list it was built with.
 */
package app.screen;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ListSupplier implements Function0 {
    public final int kind;
    public final ArrayList items;

    public ListSupplier(int kind, ArrayList items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        // Every kind returns the same items reference, not a copy, so changes made by callers are
        // seen by all holders of the list.
        switch (this.kind) {
            case 0:
                return this.items;
            case 1:
                return this.items;
            default:
                return this.items;
        }
    }
}
