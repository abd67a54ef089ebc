/*
 * Builds ChimeJoinTokens from connection information, an attendee, a media placement and a meeting
 * id, rejecting null or empty input before any field is read.
 */
package app.meeting2;

import com.calvavex.shared.models.BaseConnectionInformation;
import com.calvavex.shared.models.ChimeJoinTokens;
import com.calvavex.shared.models.chime.ChimeAttendee;
import com.calvavex.shared.models.chime.ChimeMediaPlacement;

public final class ChimeJoinTokensFactory {

    public static ChimeJoinTokens createJoinTokens(
        BaseConnectionInformation connectionInfo,
        ChimeAttendee chimeAttendee,
        ChimeMediaPlacement chimeMediaPlacement,
        String str
    ) {

        // The first three arguments throw IllegalArgumentException on null; the meeting id throws
        // IllegalStateException when null or empty.
        if (connectionInfo == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        if (chimeAttendee == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        if (chimeMediaPlacement == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        if (str == null || str.length() == 0) {
            throw new IllegalStateException("Chime meeting id not provided");
        }
        // Only connectionInfo.d gets a default: null becomes the empty string, while the other
        // fields pass through unchanged.
        String str2 = connectionInfo.d;
        if (str2 == null) {
            str2 = "";
        }
        int i = connectionInfo.c;
        long j = connectionInfo.e;
        String str3 = connectionInfo.a;
        String str4 = connectionInfo.f;
        String str5 = connectionInfo.b;

        // Argument order matters: a, f, b, c, d and e from connectionInfo, then the meeting id,
        // placement and attendee.
        return new ChimeJoinTokens(str3, str4, str5, i, str2, j, str,
            chimeMediaPlacement, chimeAttendee);
    }
}
