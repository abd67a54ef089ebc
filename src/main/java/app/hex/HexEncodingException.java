/*
 * Unchecked encoding failure that carries an integer kind and a settable cause field, which
 * getCause reports.
 */
package app.hex;

public final class HexEncodingException extends IllegalStateException {
    public final int kind;
    public Exception cause;

    public HexEncodingException(String str, int kind) {
        super(str);
        this.kind = kind;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }

    public HexEncodingException(String str, Exception cause) {
        super(str);
        // This constructor always records kind 1.
        this.kind = 1;
        this.cause = cause;
    }
}
