package com.calvavex.clients.network.interceptors;

/**
 * One error of a 400 response: the portal's error code and its title.
 */
public final class Error400Interceptor$ErrorItem {
    private int code;
    private String title;

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
