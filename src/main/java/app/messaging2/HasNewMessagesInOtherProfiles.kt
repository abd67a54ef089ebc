package app.messaging2

/**
 * Per-profile messaging flags; only a true hasNewMessages counts as new.
 */
data class HasNewMessagesInOtherProfiles(val id: String?,
                                         val isMessagingEnabled: Boolean,
                                         val hasNewMessages: Boolean?)
