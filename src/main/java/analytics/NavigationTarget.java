/*
 * Navigation targets with lowercase strings from getValue; the entries list is built by
 * enums.OptionalUtils.entriesOf, not kotlin.enums.
 */
package analytics;

public enum NavigationTarget {
    DASHBOARD("dashboard"),
    BILLING("billing");

    private static final enums.EntryList<NavigationTarget> $ENTRIES = enums.OptionalUtils.entriesOf(values());
    private final String value;

    NavigationTarget(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
