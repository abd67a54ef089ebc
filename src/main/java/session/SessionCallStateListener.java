package session;

import Oh.v_2;

import android.telephony.PhoneStateListener;

import com.calvavex.shared.ui.session.SessionActivity;

/**
 * Receives telephony call state changes for the session activity.
 */
public final class SessionCallStateListener extends PhoneStateListener {
    public final /* synthetic */ SessionActivity $activity;

    public SessionCallStateListener(SessionActivity sessionActivity) {
        this.$activity = sessionActivity;
    }

    @Override // android.telephony.PhoneStateListener
    public final void onCallStateChanged(int i, String str) {
        // The base implementation runs first.
        super.onCallStateChanged(i, str);
        SessionActivity sessionActivity = this.$activity;
        // State 2 is TelephonyManager.CALL_STATE_OFFHOOK. Both branches perform the same view
        // model lookup.
        if (i == 2) {
            v_2[] kPropertyWithGetterArr = SessionActivity.$$delegatedProperties;
            sessionActivity.getSessionViewModel().getClass();
        } else {
            v_2[] kPropertyWithGetterArr2 = SessionActivity.$$delegatedProperties;
            sessionActivity.getSessionViewModel().getClass();
        }
    }
}
