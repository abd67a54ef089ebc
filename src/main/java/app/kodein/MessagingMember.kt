/*
 * Holds a messaging member's id, which may be null, plus a name and an away flag.
 */
package app.kodein

public data class MessagingMember(
        public val id: String?,
        public val name: String,
        public val isAway: Boolean
)
