/*
 * Reads and writes the messaging TokenInfo through the preference repository's messagingTokenInfo
 * property, and keeps no state of its own.
 */
package messaging4

import com.calvavex.clients.settings.IPreferenceRepository
import com.calvavex.messaging.common.network.token.TokenInfo

/**
 * Keeps the messaging token in the app's settings.
 */
class MessagingTokenStorage(private val preferenceRepository: IPreferenceRepository) : MessagingTokenHolder {

    override fun getMessagingTokenInfo(): TokenInfo? = preferenceRepository.messagingTokenInfo

    /**
     * A null model is passed on to the repository as is.
     */
    override fun setMessagingTokenInfo(model: TokenInfo?) {
        preferenceRepository.messagingTokenInfo = model
    }
}
