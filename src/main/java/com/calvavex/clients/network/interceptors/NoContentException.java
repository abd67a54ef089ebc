/*
 * Checked I/O exception with one shared instance, thrown for empty responses.
 */
package com.calvavex.clients.network.interceptors;

import java.io.IOException;

public final class NoContentException extends IOException {
    public static final NoContentException NO_CONTENT = new NoContentException();
}
