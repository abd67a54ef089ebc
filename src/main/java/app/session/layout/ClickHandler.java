/*
 * Passes a view click to the shared SessionVideoLayout, and the kind fixed at construction picks
 * which of two presenter actions runs.
 */
package app.session.layout;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final SessionVideoLayout presenter;

    public ClickHandler(SessionVideoLayout presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 reports the click, and every other kind, not only 1, restores the draggable view.
        switch (kind) {
            case 0:
                this.presenter.onViewClicked();
                return;
            default:
                this.presenter.restoreDraggableView();
                return;
        }
    }
}
