/*
 * Single-constant enum giving the data-access notice its fixed route string.
 */
package app.notice;

public enum DataAccessNoticeRoute {
    DATA;

    private final String value = "stripe://data-access-notice";

    DataAccessNoticeRoute() {
    }

    public final String getValue() {
        return this.value;
    }
}
