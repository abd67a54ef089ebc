/*
 * Click callback that calls k_2.c on the captured state and returns Unit. ClearIconContent creates
 * it with variant 0.
 */
package app.textfield;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import v0.i_2;
import v0.k_2;

public final class ClearClickHandler implements Function0 {
    public final int variant;
    public final i_2 $state;

    public ClearClickHandler(i_2 state, int variant) {
        this.variant = variant;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        // Both the 0 case and every other variant run the same call, so the result does not depend
        // on variant.
        switch (this.variant) {
            case 0:
                k_2.c(this.$state);
                return Unit.INSTANCE;
            default:
                k_2.c(this.$state);
                return Unit.INSTANCE;
        }
    }
}
