/*
 * Builds the error with code 0, mask 7, and the given message and cause.
 */
package errors;

public final class UnknownApiException extends WrappedCancellation {
    public static final int DEFAULT_CODE = 0;

    public UnknownApiException(String str, Throwable cause) {
        super(DEFAULT_CODE, 7, null, str, cause, null);
    }
}
