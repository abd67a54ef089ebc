/*
 * Handles a click on a date-screen dialog by sending an event into the channel of the dispatcher
 * held by the fragment's view model. The mode fixed at construction picks which event is sent.
 */
package com.calvavex.clients.module.appointment.request.screens.date;

import actions.ActionEvent;
import android.content.DialogInterface;
import commands.CommandEvent;
import events.EventDispatcher;

public final class DateClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AppointmentRequestDateFragment fragment;

    public DateClickListener(AppointmentRequestDateFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0 sends an ActionEvent with code 3, and any other mode, not only 1, goes to the
        // default branch and sends a CommandEvent with code 2. The which argument is never read,
        // so every button of the dialog sends the same event.
        switch(this.mode) {
            case 0: {
                EventDispatcher dispatcher = (EventDispatcher) this.fragment.getViewModel().dispatcher$delegate.getValue();
                ActionEvent event = new ActionEvent(3);
                dispatcher.channel.send(event);
                return;
            }
            default: {
                EventDispatcher dispatcher = (EventDispatcher) this.fragment.getViewModel().dispatcher$delegate.getValue();
                CommandEvent event = new CommandEvent(2);
                dispatcher.channel.send(event);
            }
        }
    }
}
