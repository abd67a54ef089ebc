/*
 * Checked I/O exception that carries a message, thrown for 401 responses.
 */
package com.calvavex.clients.network.interceptors;

import java.io.IOException;

public final class UnauthorizedException extends IOException {
    public UnauthorizedException(String str) {
        super(str);
    }
}
