package com.calvavex.clients.network.interceptors;

import java.util.List;

/**
 * The JSON:API errors document of a 400 response.
 */
public final class Error400Interceptor$ErrorResponse {
    private List<Error400Interceptor$ErrorItem> errors;

    public List<Error400Interceptor$ErrorItem> getErrors() {
        return errors;
    }
}
