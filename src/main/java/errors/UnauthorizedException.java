/*
 * Builds the error with code 401, mask 24, the message and response.
 */
package errors;

import network.ErrorResponse;

public final class UnauthorizedException extends WrappedCancellation {
    public UnauthorizedException(ErrorResponse response, String str) {
        super(401, 24, str, null, null, response);
    }
}
