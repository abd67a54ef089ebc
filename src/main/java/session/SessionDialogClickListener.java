/*
 * One dialog click listener class shared by several session dialogs. The action code given at
 * construction decides what a click does. Code 0 opens the app settings. Code 1 dismisses the
 * dialog and finishes with result -1. Code 2 cancels, pauses publishing and enters the room. Code
 * 3 cancels and finishes with result -1. Any other code leaves the room without closing the
 * dialog.
 */
package session;


import meeting.DefaultPublisherViewModel;


import ui.widget.ViewExtensionsKtKt;

import android.content.DialogInterface;

import com.calvavex.shared.ui.session.SessionActivity;

public final class SessionDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 3 select a case; any other value takes the default branch.
     */
    public final int action;
    public final SessionActivity this$0;

    public SessionDialogClickListener(SessionActivity sessionActivity, int i) {
        this.action = i;
        this.this$0 = sessionActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The clicked button index is not consulted, so only action decides the outcome.
        switch (this.action) {
            case 0:
                SessionActivity sessionActivity = (SessionActivity) this.this$0;
                ViewExtensionsKtKt.openAppSettings(sessionActivity);
                return;
            case 1:
                SessionActivity sessionActivity2 = (SessionActivity) this.this$0;
                // Case 1 closes with dismiss and case 3 with cancel, so only case 3 fires the
                // dialog's cancel listener.
                dialogInterface.dismiss();
                // -1 equals Activity.RESULT_OK. It is set before finish so the calling screen
                // receives it.
                sessionActivity2.setResult(-1);
                sessionActivity2.finish();
                return;
            case 2:
                SessionActivity sessionActivity3 = (SessionActivity) this.this$0;
                dialogInterface.cancel();
                // The publisher view model must be a DefaultPublisherViewModel, or this cast
                // throws ClassCastException.
                DefaultPublisherViewModel localVideoPresenter = (DefaultPublisherViewModel) sessionActivity3.getPublisherViewModel();
                localVideoPresenter.pausePublishing();
                // Publishing is paused before the room is entered.
                sessionActivity3.getSessionViewModel().onEnterRoom();
                return;
            case 3:
                SessionActivity sessionActivity4 = (SessionActivity) this.this$0;
                dialogInterface.cancel();
                sessionActivity4.setResult(-1);
                sessionActivity4.finish();
                return;
            default:
                SessionActivity sessionActivity5 = (SessionActivity) this.this$0;
                sessionActivity5.getSessionViewModel().onLeaveRoom();
                return;
        }
    }
}
