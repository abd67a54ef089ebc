/*
 * Routes a tap on a row of the actions popup to a callback for the selected participant, then
 * closes the popup. The row position picks an ItemModel from the held list, and its ordinal
 * decides which of the two action functions runs with the held ParticipantViewState. After that,
 * the dismissal provider runs, and only then is the popup itself dismissed.
 */
package app.actions;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.call.ui.ParticipantViewState;
import app.di.ProviderFunction;
import app.fault.NoBranchMatchedException;

import popup.ActionsPopup;

public final class ActionItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Raw list indexed by the clicked position; every element must be an ItemModel or the cast in
     * onItemClick fails.
     */
    public final ArrayList actions;
    public final ActionsPopup dialog;
    public final ItemActionFunction onPinClick;
    public final ItemActionFunction onWaitingRoomClick;
    public final ProviderFunction onDismissed;
    public final ParticipantViewState selectedAction;

    public ActionItemClickListener(ArrayList arrayList, ItemActionFunction itemActionFunction, ParticipantViewState participantViewState, ItemActionFunction itemActionFunction2, ProviderFunction providerFunction, ActionsPopup actionsPopup) {
        this.actions = arrayList;
        this.onPinClick = itemActionFunction;
        this.selectedAction = participantViewState;
        this.onWaitingRoomClick = itemActionFunction2;
        this.onDismissed = providerFunction;
        this.dialog = actionsPopup;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Position i comes straight from the adapter, so this list must line up with the rows
        // shown; ordinals 0 and 1 both go to onPinClick, and 2 goes to onWaitingRoomClick.
        int ordinal = ((ItemModel) this.actions.get(i)).ordinal();
        ParticipantViewState participantViewState = this.selectedAction;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    this.onWaitingRoomClick.invoke(participantViewState);
                } else {
                    // Any ordinal above 2 throws before the dismissal steps run, so the popup
                    // stays open.
                    throw new NoBranchMatchedException(0);
                }
            } else {
                this.onPinClick.invoke(participantViewState);
            }
        } else {
            this.onPinClick.invoke(participantViewState);
        }
        // Runs for every handled ordinal, notifying the dismissal callback before the popup
        // closes.
        this.onDismissed.invoke();
        this.dialog.dismiss();
    }
}
