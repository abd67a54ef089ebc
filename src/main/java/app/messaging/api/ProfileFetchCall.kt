/*
 * Requests the current profile through ApiManager's API and returns it as received.
 */
package app.messaging.api

import com.calvavex.messaging.common.model.Profile

internal class ProfileFetchCall(
    private val service: ApiManager
) : ServiceCall<Profile> {

    override suspend fun invoke() =
        service.getApi().getProfile()
}
