/*
 * Computes how much of an HTTP/2 frame payload is data after subtracting padding, rejecting
 * padding larger than what remains.
 */
package app.http2;

import java.io.IOException;

import app.realm.support.RealmHelpers;

public abstract class Http2Util {
    public static int calculateDataLength(int length, int flags, int padding) throws IOException {
        int remaining = length;
        // Flag bit 0x08 takes one byte of the frame for the pad length.
        if ((flags & 0x08) != 0) {
            remaining -= 1;
        }
        // With length 10, the flag set and padding 3, remaining is 9 and 6 is returned; padding 10
        // would throw.
        if (padding > remaining) {
            throw new IOException(RealmHelpers.concatIntPair("PROTOCOL_ERROR padding ", padding, remaining, " > remaining length "));
        }
        return remaining - padding;
    }
}
