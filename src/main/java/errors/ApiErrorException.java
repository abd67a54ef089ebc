package errors;

import network.ErrorResponse;

public final class ApiErrorException extends WrappedCancellation {
    // Each set bit of mask replaces the matching argument with its default
    public ApiErrorException(int code, int mask, String str, String str2, Throwable cause, ErrorResponse response) {
        // Example: with mask 8 and a response, str2 becomes response.message. With mask 9 the
        // response is dropped too, so str2 becomes null.
        super((mask & 1) != 0 ? null : response, (mask & 2) != 0 ? null : str, (mask & 4) != 0 ? 0 : code,
                (mask & 0x10) != 0 ? null : cause,
                (mask & 8) != 0 ? ((mask & 1) != 0 ? null : response) != null ? ((mask & 1) != 0 ? null : response).message : null : str2);
    }
}
