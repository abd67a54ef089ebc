package com.calvavex.clients.network.interceptors;

import java.io.IOException;

/**
 * The device could not reach the server.
 */
public final class NoConnectivityException extends IOException {
    public NoConnectivityException(Throwable cause) {
        super(cause);
    }
}
