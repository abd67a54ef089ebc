package app.contact;

/**
 * There are no explicit codes; only name and ordinal tell the two kinds apart.
 */
public enum IdType {
    CONTACT_ID,
    CONVERSATION_ID;

    private static final Ch.a_2 $ENTRIES = Mk.a_2.v(values());

    IdType() {
    }
}
