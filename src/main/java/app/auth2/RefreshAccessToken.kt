/*
 * Calls markAnnouncementsRead on the token API and discards the result.
 */
package app.auth2

class RefreshAccessToken(val repository: ApiManager) {

    suspend operator fun invoke() {
        repository.tokenApi.markAnnouncementsRead()
    }
}
