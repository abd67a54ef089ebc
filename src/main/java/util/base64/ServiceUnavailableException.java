/*
 * Checked exception with a fixed message that parses its string argument as an integer status code
 * and keeps 0 when parsing fails.
 */
package util.base64;

public final class ServiceUnavailableException extends Exception {
    public final int statusCode;

    public ServiceUnavailableException(String str) {
        super("Service Unavailable");
        int code = 0;
        try {
            // Example: "503" gives 503, while "abc", an empty string or null each throw
            // NumberFormatException and leave 0.
            code = Integer.parseInt(str);
        } catch (NumberFormatException ignored) {
        }
        this.statusCode = code;
    }
}
