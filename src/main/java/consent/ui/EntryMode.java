package consent.ui;

/**
 * How the consent screen's entry point was reached; EntryModeSwitchMap indexes these by ordinal.
 */
public enum EntryMode {
    DATA,
    MANUAL_ENTRY,
    LEGAL_DETAILS
}
