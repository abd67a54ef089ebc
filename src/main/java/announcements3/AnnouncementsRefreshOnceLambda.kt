package announcements3

internal class AnnouncementsRefreshOnceLambda(
    private val repository: AnnouncementsRepository
) {
    /**
     * Refresh announcements through the API manager
     */
    suspend operator fun invoke() {
        with(repository) {
            // Returns Unit, so no refresh result is passed back to the caller.
            apiManager.refreshAnnouncements()
        }
    }
}
