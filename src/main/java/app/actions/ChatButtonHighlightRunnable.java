/*
 * Shows or hides the unread-message badge on the chat control button when run, and records the
 * result on the owning session controls. A mode of 0 detaches the owner's badge. Any other mode
 * sizes the badge to the button and attaches it, either as the foreground of a custom badge parent
 * or as an overlay on the button.
 */
package app.actions;

import android.graphics.Rect;
import android.view.View;

import com.google.android.material.badge.BadgeDrawable;

public final class ChatButtonHighlightRunnable implements Runnable {
    // 0 removes the unread badge from the chat button, any other value attaches it
    public final int mode;
    public final BaseSessionControls owner;

    /**
     * The view argument is not stored; only the owner and mode are kept.
     */
    public ChatButtonHighlightRunnable(View view, BaseSessionControls baseSessionControls, int i) {
        this.mode = i;
        this.owner = baseSessionControls;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        BaseSessionControls baseSessionControls = this.owner;
        switch (i) {
            case 0:
                BadgeDrawable badge = baseSessionControls.getBadgeDrawable();
                View view = baseSessionControls.getBinding().sessionControls.chatControlButton;
                // A null badge is tolerated here, and the shown flag is still cleared.
                if (badge != null) {
                    if (badge.getCustomBadgeParent() != null) {
                        badge.getCustomBadgeParent().setForeground(null);
                    } else {
                        view.getOverlay().remove(badge);
                    }
                }
                baseSessionControls.setUnreadMessageBadgeShown(false);
                return;
            default:
                BadgeDrawable badge2 = baseSessionControls.getBadgeDrawable();
                View view2 = baseSessionControls.getBinding().sessionControls.chatControlButton;
                Rect rect = new Rect();
                // Copies the button's current drawing bounds so the badge is placed against the
                // button's present size.
                view2.getDrawingRect(rect);
                badge2.setBounds(rect);
                badge2.updateBadgeCoordinates(view2, null);
                if (badge2.getCustomBadgeParent() != null) {
                    badge2.getCustomBadgeParent().setForeground(badge2);
                } else {
                    view2.getOverlay().add(badge2);
                }
                baseSessionControls.setUnreadMessageBadgeShown(true);
                return;
        }
    }
}
