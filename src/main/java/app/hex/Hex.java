/*
 * Hex-encodes the first length bytes of data into a new byte array, two output bytes per input
 * byte, each looked up in the shared ENCODER table. Input is handled in chunks of at most 36
 * bytes, each staged in a reusable 72-byte buffer before being written to the stream.
 */
package app.hex;

import java.io.ByteArrayOutputStream;

public abstract class Hex {
    public static final HexEncoder ENCODER = new HexEncoder();

    public static byte[] encode(byte[] data, int length) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            HexEncoder encoder = ENCODER;
            // Sized for one full chunk: 36 input bytes become 72 output bytes.
            byte[] buffer = new byte[72];
            int position = 0;
            while (length > 0) {
                // With length 40 the loop runs twice, encoding 36 then 4 bytes; a zero or negative
                // length skips it and an empty array is returned.
                int chunk = Math.min(36, length);
                int end = position + chunk;
                int out = 0;
                while (position < end) {
                    byte value = data[position];
                    int unsigned = value & 0xff;
                    // The mask before shifting keeps the high nibble in 0..15 for negative bytes,
                    // so it is a valid table index.
                    int hi = unsigned >>> 4;
                    buffer[out++] = encoder.table[hi];
                    buffer[out++] = encoder.table[value & 0x0f];
                    position++;
                }
                stream.write(buffer, 0, out);
                length -= chunk;
                position = end;
            }
        } catch (Exception e) {
            // Any exception during encoding, such as an index beyond data, is rethrown as kind 0
            // with the original kept as the cause.
            HexEncodingException ex = new HexEncodingException("exception encoding Hex string: " + e.getMessage(), 0);
            ex.cause = e;
            throw ex;
        }
        return stream.toByteArray();
    }
}
