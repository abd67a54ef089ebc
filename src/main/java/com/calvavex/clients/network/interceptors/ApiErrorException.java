package com.calvavex.clients.network.interceptors;

import java.io.IOException;

/**
 * A request the portal refused with an error meant for the user; the message is its title.
 */
public final class ApiErrorException extends IOException {
    public ApiErrorException(String title) {
        super(title);
    }
}
