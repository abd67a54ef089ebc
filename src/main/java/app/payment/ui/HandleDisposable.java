/*
 * Holds a StateHolder and a kind code so that a Compose DisposableEffect can call close2 on the
 * holder when the effect is disposed.
 */
package app.payment.ui;

import androidx.compose.runtime.DisposableEffectResult;

import analytics.StateHolder;

public final class HandleDisposable implements DisposableEffectResult {
    public final int kind;
    public final StateHolder owner;

    /**
     * The holder comes first and the kind second, the reverse of the field order, so check
     * argument order when calling.
     */
    public HandleDisposable(StateHolder stateHolder, int i) {
        this.kind = i;
        this.owner = stateHolder;
    }

    @Override
    public final void dispose() {
        // Every kind runs the same cleanup.
        switch (this.kind) {
            case 0:
                this.owner.close2();
                return;
            default:
                this.owner.close2();
                return;
        }
    }
}
