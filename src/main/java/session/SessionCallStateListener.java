/*
 * Phone call state listener bound to a session activity. On each change it runs the base handler
 * first, then reaches the activity's session view model.
 */
package session;


import android.telephony.PhoneStateListener;

import com.calvavex.shared.ui.session.SessionActivity;

public final class SessionCallStateListener extends PhoneStateListener {
    public final /* synthetic */ SessionActivity $activity;

    public SessionCallStateListener(SessionActivity sessionActivity) {
        this.$activity = sessionActivity;
    }

    @Override // android.telephony.PhoneStateListener
    public final void onCallStateChanged(int i, String str) {
        super.onCallStateChanged(i, str);
        SessionActivity sessionActivity = this.$activity;
        // State 2 is TelephonyManager.CALL_STATE_OFFHOOK. Idle and ringing states go to the else
        // branch.
        if (i == 2) {
            sessionActivity.getSessionViewModel().getClass();
        } else {
            sessionActivity.getSessionViewModel().getClass();
        }
    }
}
