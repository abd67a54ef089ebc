package network3

/**
 * Renews the signed-in accounts' sessions from a CFA token ([CfaTokenRepository] on the portal API).
 */
interface TokenApi {
    /**
     * Exchanges [token] for fresh sessions and stores their auth records.
     */
    suspend fun syncToken(token: String)
}
