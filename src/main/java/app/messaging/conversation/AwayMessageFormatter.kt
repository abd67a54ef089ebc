/*
 * Builds one line naming each conversation participant other than the current profile, adding the
 * localized away text after users marked away and joining names with " & ".
 */
package app.messaging.conversation

import app.conversation.ConversationRepository
import app.data.repository.ContactRepository
import app.data.repository.ProfileRepository
import com.calvavex.clients.R
import com.calvavex.clients.model.messaging.MessagingUser
import strings.StringProvider

internal class AwayMessageFormatter(
    private val conversationRepository: ConversationRepository,
	private val contactsRepository: ContactRepository,
    private val profileRepository: ProfileRepository,
    private val stringProvider: StringProvider) {

    fun buildAwayText(userAndAwayStatus: List<MessagingUser>): String {
        val awayText = stringProvider.resolve(R.string.messaging_away)
        val profile = profileRepository.dao.findProfile()
        var text = ""
        val users = userAndAwayStatus.filter { it.userId != profile?.profileId}

        users.forEachIndexed { index, user ->
            val awayTextDisplay = if (user.isAway) " $awayText" else ""
            text += "${user.name}$awayTextDisplay"

            // The separator is added after every name but the last, so Ann (away) and Bo give "Ann
            // Away & Bo" when the away string is "Away".
            if (index < users.size - 1)
                text += " & "
        }

        return text
    }
}
