/*
 * Two constants, each carrying a fixed lowercase string that getValue returns.
 */
package dordevik.ui2;

public enum ToolbarOption {
    CLICKABLE("clickable"),
    BOLD("bold");

    private final String value;

    ToolbarOption(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
