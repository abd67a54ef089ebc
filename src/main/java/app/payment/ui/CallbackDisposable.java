/*
 * Holds a PageSlot and a kind code so that a Compose DisposableEffect can clear the slot when the
 * effect is disposed.
 */
package app.payment.ui;

import androidx.compose.runtime.DisposableEffectResult;

import pdf.render.PageSlot;

public final class CallbackDisposable implements DisposableEffectResult {
    public final int kind;
    public final PageSlot action;

    /**
     * The slot comes first in the parameter list and the kind comes second, which is the reverse
     * of the field order.
     */
    public CallbackDisposable(PageSlot pageSlot, int i) {
        this.kind = i;
        this.action = pageSlot;
    }

    @Override
    public final void dispose() {
        // Every kind runs the same cleanup.
        switch (this.kind) {
            case 0:
                this.action.clear();
                return;
            default:
                this.action.clear();
                return;
        }
    }
}
