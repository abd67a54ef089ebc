/*
 * Enum with a single constant. getValue returns that constant's name in lowercase as a fixed
 * string.
 */
package dordevik;

public enum PaneKey {
    USER_INITIATED_WITH_CUSTOM_MANUAL_ENTRY;

    private final String value = "user_initiated_with_custom_manual_entry";

    public final String getValue() {
        return this.value;
    }
}
