/*
 * Enum whose two constants tell which of two kinds of identifier a value is.
 */
package app.contact;

public enum IdType {
    CONTACT_ID,
    CONVERSATION_ID;

    IdType() {
    }
}
