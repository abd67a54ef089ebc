/*
 * Fills a table once, at class load, that maps a SocketEventType ordinal to a case number:
 * SHARE_USER_DATA 1, ADMIT_JOIN 2, DECLINE_JOIN 3, SEND_TO_WAITING_ROOM 4, SESSION_ENDED 5 and
 * PARTICIPANT_TRACK_PUBLICATION_CONFIRMATION 6, with every other ordinal left at 0. Each
 * assignment is guarded, so a constant absent from the enum at run time only leaves its slot unset
 * instead of stopping class loading.
 */
package app.meeting.session;

import com.calvavex.shared.websocket.SocketEventType;

// Maps SocketEventType ordinals to switch case indices.
public abstract class SocketEventMap {
    public static final int[] $SwitchMap$com$calvavex$shared$websocket$SocketEventType;

    static {
        int[] is = new int[SocketEventType.values().length];
        try {
            is[SocketEventType.SHARE_USER_DATA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SocketEventType.ADMIT_JOIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SocketEventType.DECLINE_JOIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[SocketEventType.SEND_TO_WAITING_ROOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[SocketEventType.SESSION_ENDED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[SocketEventType.PARTICIPANT_TRACK_PUBLICATION_CONFIRMATION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvavex$shared$websocket$SocketEventType = is;
    }
}
