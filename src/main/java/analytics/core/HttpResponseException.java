/*
 * IOException for a failed HTTP call: status code and headers stay as fields, while status text
 * and body go only into the message.
 */
package analytics.core;

import java.io.IOException;
import java.util.Map;

/**
 * Исключение при HTTP ошибке
 */
public final class HttpResponseException extends IOException {

    public final int statusCode;

    public final Map headers;

    public HttpResponseException(int statusCode, String statusMessage,
                        String responseBody, Map headers) {
        // A null body reads as No response, e.g. code 404 with text Not Found gives HTTP 404: Not
        // Found. Response: No response.
        super("HTTP " + statusCode + ": " + statusMessage + ". Response: "
                + (responseBody != null ? responseBody : "No response"));
        this.statusCode = statusCode;
        this.headers = headers;
    }
}
