/*
 * Handles a row click for one of two list adapters, chosen by listenerType. Type 0 flips the
 * expanded flag of the clicked row in an IssuesAdapter and redraws only that row. Any other type
 * records the selection in an AuthenticatedAccount, redraws its whole list and passes the clicked
 * position to its onSelected callback.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.a0_2;

import app.clients.screens.SwitchFunction;

import java.util.Map;

public final class ClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Every listenerType other than 0 takes the default branch, so the target must then be an
        // AuthenticatedAccount or the cast fails.
        switch (this.listenerType) {
            case 0:
                IssuesAdapter adapter = (IssuesAdapter)this.target;
                Map expanded = adapter.expandedStates;
                int position = this.position;
                Integer key = position;
                Boolean current = (Boolean)adapter.expandedStates.get(position);
                boolean wasExpanded;
                // A position with no entry yet counts as collapsed, so the first click on a row
                // expands it.
                if (current != null) {
                    wasExpanded = current;
                } else {
                    wasExpanded = false;
                }

                expanded.put(key, !wasExpanded);
                adapter.notifyItemChanged(position);
                return;
            default:
                int selected = this.position;
                AuthenticatedAccount account = (AuthenticatedAccount)this.target;
                // selectedPosition is stored one above the clicked position: clicking position 0
                // stores 1, while the callback below still gets 0.
                account.selectedPosition = selected + 1;
                account.notifyDataSetChanged();
                SwitchFunction listener = account.onSelected;
                // onSelected may be unset; the selection and redraw still happen without it.
                if (listener != null) {
                    listener.invoke(selected);
                }

        }
    }

    public ClickListener(a0_2 target, int position, int listenerType) {
        this.listenerType = listenerType;
        this.target = target;
        this.position = position;
    }

    public final int listenerType;
    public final a0_2 target;
    public final int position;
}
