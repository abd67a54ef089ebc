/*
 * Three membership events carrying int codes 1, 2 and 3, which getValue returns; a single
 * Companion instance is created when the class loads.
 */
package app.status;

public enum MembershipEvent {
    Joined(1),
    Left(2),
    Dropped(3);

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private final int value;

    MembershipEvent(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
