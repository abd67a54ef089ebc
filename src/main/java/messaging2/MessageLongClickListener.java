/*
 * One long-click listener class serving two kinds of message cell. Kind 0 forwards to
 * MessageCell.onMessageLongClick, and any other kind forwards to
 * OwnMessageCell.onMessageLongClick, passing the stored binding, cell, state and the pressed view.
 * The handler's boolean goes back to Android as whether the long click was consumed.
 */
package messaging2;

import android.view.View;

import bindings.LayoutBinding;

import com.calvavex.clients.core.celladapter.Cell;
import com.calvavex.clients.databinding.ItemMessageCellBinding;
import com.calvavex.clients.databinding.ItemOwnMessageCellBinding;
import com.calvavex.clients.module.messenger.conversation.base.list.MessageCell;
import com.calvavex.clients.module.messenger.conversation.base.list.OwnMessageCell;
import com.calvavex.clients.module.messenger.conversation.base.list.model.IMessageViewState;
import com.calvavex.clients.module.messenger.conversation.base.list.model.MessageViewState;
import com.calvavex.clients.module.messenger.conversation.base.list.model.OwnMessageViewState;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final LayoutBinding binding;
    public final Cell cell;
    public final IMessageViewState state;

    public MessageLongClickListener(LayoutBinding binding, Cell cell, IMessageViewState state, int kind) {
        this.kind = kind;
        this.binding = binding;
        this.cell = cell;
        this.state = state;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The casts assume the binding, cell and state were created for the matching kind; a
        // mismatch throws ClassCastException when the view is long-pressed.
        switch (kind) {
            case 0:
                return MessageCell.onMessageLongClick((ItemMessageCellBinding) binding, (MessageCell) cell, (MessageViewState) state, view);
            default:
                return OwnMessageCell.onMessageLongClick((ItemOwnMessageCellBinding) binding, (OwnMessageCell) cell, (OwnMessageViewState) state, view);
        }
    }
}
