/*
 * Getter and setter contract for holding a messaging TokenInfo.
 */
package messaging4;

import com.calvavex.messaging.common.network.token.TokenInfo;

public interface MessagingTokenHolder {

    TokenInfo getMessagingTokenInfo();

    void setMessagingTokenInfo(TokenInfo model);
}
