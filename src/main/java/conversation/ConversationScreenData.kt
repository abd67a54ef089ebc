/*
 * Immutable snapshot of a conversation screen's title, connection, input and away-banner state;
 * awayMessage may be null.
 */
package conversation

data class ConversationScreenData(
    val title: String,
    val isOnline: Boolean,
    val isNetworkError: Boolean,
    val isInputEnabled: Boolean,
    val isNewConversation: Boolean,
    val isAway: Boolean,
    val isAwayBannerExpanded: Boolean,
    val awayMessage: String?
)
