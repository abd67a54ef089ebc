/*
 * One-shot layout listener: on the view's next layout pass it unregisters itself and restores the
 * SessionVideoLayout's draggable view, and kind 0 also clears restoreDrawerPending first.
 */
package app.session.layout;

import android.view.View;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int kind;
    public final SessionVideoLayout presenter;

    public LayoutChangeHandler(SessionVideoLayout presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0:
                // Removing the listener before acting makes it fire once, because any later layout
                // pass would otherwise restore the view again.
                view.removeOnLayoutChangeListener(this);
                SessionVideoLayout layout = this.presenter;
                // The flag is cleared before the restore call runs.
                layout.restoreDrawerPending = false;
                layout.restoreDraggableView();
                return;
            default:
                view.removeOnLayoutChangeListener(this);
                this.presenter.restoreDraggableView();
                return;
        }
    }
}
