/*
 * Builds the 64-character standard Base64 alphabet and a 128-entry reverse lookup table once, in
 * the static initializer. Both arrays are public and shared, so anything that writes to them
 * changes them for every user.
 */
package util.base64;

public abstract class Base642 {
    public static final char[] ALPHABET = new char[64];
    public static final byte[] DECODE_TABLE;

    // Builds the standard Base64 alphabet and its reverse lookup table (-1 for invalid chars).
    static {
        char upper = 'A';
        int pos = 0;
        while (upper <= 'Z') {
            ALPHABET[pos] = upper;
            upper = (char) (upper + 1);
            pos++;
        }
        char lower = 'a';
        while (lower <= 'z') {
            ALPHABET[pos] = lower;
            lower = (char) (lower + 1);
            pos++;
        }
        char digit = '0';
        while (digit <= '9') {
            ALPHABET[pos] = digit;
            digit = (char) (digit + 1);
            pos++;
        }
        char[] alphabet = ALPHABET;
        // After 26 uppercase letters, 26 lowercase letters and 10 digits, pos is 62, so '+' takes
        // index 62 and '/' takes 63.
        alphabet[pos] = '+';
        alphabet[pos + 1] = '/';
        // 128 entries cover every ASCII code, so any char below 128 can index the table directly,
        // while higher chars fall outside it.
        DECODE_TABLE = new byte[128];
        int fillIndex = 0;
        while (true) {
            byte[] table = DECODE_TABLE;
            if (fillIndex >= table.length) {
                break;
            }
            table[fillIndex] = -1;
            fillIndex++;
        }
        for (int index = 0; index < 64; index++) {
            // Example: 'A' is ALPHABET[0], so DECODE_TABLE[65] = 0, and '/' is ALPHABET[63], so
            // DECODE_TABLE[47] = 63.
            DECODE_TABLE[ALPHABET[index]] = (byte) index;
        }
    }
}
