/*
 * Callbacks for a participant's main and alternate actions, plus dismissal.
 */
package app.actions;

import app.call.ui.ParticipantViewState;

public interface ActionListener {
    void performAction(ParticipantViewState participantViewState);

    void performAlternateAction(ParticipantViewState participantViewState);

    void dismiss();
}
